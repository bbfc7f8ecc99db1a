/*
 * Fetches the category list as a paged list, with categorys.json as its file name and
 * CategorysParser for replies.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.parser.CategorysParser;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;

import java.util.HashMap;

public class CategoryListModel extends PagedListModel<CategoryEntity> {

	public CategoryListModel(ITaskContext context) {
		super(context);
	}

	@Override
	protected String getFileName() {
		return "categorys.json";
	}

	/**
	 * The request is one "cates" entry with an empty value; page and maxItemId are ignored, so
	 * every page builds the same request.
	 */
	@Override
	protected HashMap<String, Object> buildPostData(Callback<BaseArrayData<CategoryEntity>> callback, int page, long maxItemId) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("cates","");
		return params;
	}

	@Override
	protected IParser<BaseArrayData<CategoryEntity>> createParser() {
		return new CategorysParser();
	}
}
