/*
 * Pages through the exclusive product list, parsing replies with ExclusiveProductListParser.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.ExclusiveProductEntity;
import com.baidu.hao123tejia.app.parser.ExclusiveProductListParser;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;

import java.util.HashMap;

public class ExclusiveProductListModel extends PagedListModel<ExclusiveProductEntity> {

	public ExclusiveProductListModel(ITaskContext context) {
		super(context);
	}

	/**
	 * Sends a single "zhuanxiang" entry with an empty value; page and maxItemId are not passed on,
	 * so each page requests the same data.
	 */
	@Override
	protected HashMap<String, Object> buildPostData(Callback<BaseArrayData<ExclusiveProductEntity>> callback, int page, long maxItemId) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("zhuanxiang","");
		return params;
	}


	@Override
	protected IParser<BaseArrayData<ExclusiveProductEntity>> createParser() {
		return new ExclusiveProductListParser();
	}
}
