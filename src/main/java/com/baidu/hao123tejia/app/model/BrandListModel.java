/*
 * Pages through the brand list, sending one "zhuanchang" entry per page and parsing replies with
 * BrandListParser.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.BrandEntity;
import com.baidu.hao123tejia.app.parser.BrandListParser;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;

import java.util.HashMap;

public class BrandListModel extends PagedListModel<BrandEntity> {


    public BrandListModel(ITaskContext context) {
        super(context);
    }

    @Override
    protected String getFileName() {
        return "brandlist.json";
    }

	/**
	 * Only the page number varies and maxItemId is not used; for page 2 the value is
	 * "type=7&page=2&size=10", so each page asks for ten items.
	 */
	@Override
	protected HashMap<String,Object> buildPostData(Callback<BaseArrayData<BrandEntity>> callback, int page, long maxItemId) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("zhuanchang","type=7"+"&page="+page+"&size="+10);
		return params;
	}

    @Override
    protected IParser<BaseArrayData<BrandEntity>> createParser() {
        return new BrandListParser();
    }
}
