/*
 * A category list model that makes no request of its own: getFirstPage returns true at once, and
 * the model supplies neither request parameters nor a parser, returning null for both.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;

import java.util.HashMap;

public class EmptyCategoryModel extends PagedListModel<CategoryEntity> {
	public EmptyCategoryModel(ITaskContext context) {
		super(context);
	}



	@Override
	protected HashMap<String, Object> buildPostData(Callback<BaseArrayData<CategoryEntity>> callback, int page, long maxItemId) {
		return null;
	}

	@Override
	protected IParser<BaseArrayData<CategoryEntity>> createParser() {
		return null;
	}


	//getFirstPage 不执行刷新，保留历史数据
	@Override
	public boolean getFirstPage(boolean force,Callback<BaseArrayData<CategoryEntity>> callback) {
		// Returning true reports the call as handled even though nothing is loaded.
		return true;
	}


}
