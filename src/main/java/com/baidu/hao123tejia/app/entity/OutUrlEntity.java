/*
 * Holds two outside link strings read from the server.
 */
package com.baidu.hao123tejia.app.entity;

import com.bralaren.framework.data.BaseData;

public class OutUrlEntity extends BaseData {
	private static final long serialVersionUID = -2019742407306376804L;

	public String taobao;
	public String zhe;
}
