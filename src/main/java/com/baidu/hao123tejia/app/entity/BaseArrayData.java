/*
 * Adds public timestamp, array and pager fields to the framework's list base so parsers can fill
 * them directly, and answers the paging queries from them.
 */
package com.baidu.hao123tejia.app.entity;

import java.util.ArrayList;

abstract public class BaseArrayData<T> extends com.bralaren.framework.data.BaseArrayData<T> {
	private static final long serialVersionUID = -2266216267746236292L;



	public long timestamp;
	public ArrayList<T> array = new ArrayList<T>();
	public PagerEntity pager;

	@Override
	public ArrayList<T> getArray() {
		return array;
	}

	@Override
	public int getTotalCount() {
		return 0;
	}

	@Override
	public int getPageCount() {
		return 0;
	}

	@Override
	public int getPageIndex() {
		// Falls back to page 0 when the response carried no pager.
		return (pager != null) ? pager.pageIndex : 0;
	}

	@Override
	public String getPageCuror() {
		return null;
	}

}
