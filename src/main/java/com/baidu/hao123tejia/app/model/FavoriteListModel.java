/*
 * Pages through the logged-in user's favourites, ten per page, with favlist.json as its file name
 * and CollectionParser for replies.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.parser.CollectionParser;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;

import java.util.HashMap;

public class FavoriteListModel extends PagedListModel<ProductEntity> {

	public FavoriteListModel(ITaskContext context) {
		super(context);
	}

	@Override
	protected String getFileName() {
		return "favlist.json";
	}

	/**
	 * Only the page goes into the request, and maxItemId is ignored; for page 3 the value is
	 * "page=3&size=10".
	 */
	@Override
	protected HashMap<String,Object> buildPostData(Callback<BaseArrayData<ProductEntity>> callback, int page, long maxItemId) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("get_collection", "page=" + page + "&size=" + 10);
		return params;
	}


    /**
     * True marks this list as needing a logged-in user.
     */
    @Override
    protected boolean requiresLogin() {
        return true;
    }

    @Override
	protected IParser<BaseArrayData<ProductEntity>> createParser() {
		return new CollectionParser();
	}
}
