/*
 * Paging state from a list response: page index and size, maximum id and a sort flag.
 */
package com.baidu.hao123tejia.app.entity;

import com.bralaren.framework.data.BaseData;

public class PagerEntity extends BaseData {
	private static final long serialVersionUID = -7241192945557774023L;

	public int pageIndex;
	public int pageSize;
	public long maxId;
	public boolean sort;
}
