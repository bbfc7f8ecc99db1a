/*
 * A sale time window with its deadline and a status flag.
 */
package com.baidu.hao123tejia.app.entity;

import com.bralaren.framework.data.BaseData;

public class LeftTimeEntity extends BaseData {
	private static final long serialVersionUID = -5813516002295986990L;

	public long deadline;
	public int status;// =0:已下线,=1:开放购买
}
