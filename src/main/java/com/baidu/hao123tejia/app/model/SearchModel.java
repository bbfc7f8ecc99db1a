/*
 * Runs product searches as a paged list and loads search recommendations, parsing both with
 * SearchResultParser. A search page sends the URL-encoded query with page and size, while
 * recommendations send an empty query for page 1. loadSearchRecommend first replays the
 * recommendations cached in a fixed file. It then requests fresh ones through a
 * SearchResultCallback, which rewrites that file and passes the result to a SearchResultListener.
 */
package com.baidu.hao123tejia.app.model;

import android.text.TextUtils;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.parser.SearchResultParser;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.utils.FileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class SearchModel extends PagedListModel<ProductEntity> {

    private String query;
    /**
     * Relative cache file shared with SearchResultCallback, which writes it; getCacheData reads
     * it.
     */
    static final String cacheFile = "json" + File.separator + "searchcommend.json";

    public SearchModel(ITaskContext context, String query) {
        super(context);
        this.query = query;
    }

    /**
     * Leaves query null, so setQuery must be called before a search page is built, because the
     * query is encoded there.
     */
    public SearchModel() {
        super(null);
    }


    @Override
    protected HashMap<String, Object> buildPostData(Callback<BaseArrayData<ProductEntity>> callback, int page, long maxItemId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        try {
            // For query "a b" and page 2 this gives "query=a+b&size=10&page=2".
            params.put("search", "query=" + URLEncoder.encode(query, "UTF-8")
                    + "&size=" + 10 + "&page=" + page);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;
    }

	@SuppressWarnings("unchecked")
	public void loadSearchRecommend(SearchResultListener callback) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("search", "query=" + "&size="
				+ 10 + "&page=" + 1);
		SearchResultCallback resultcallback = new SearchResultCallback(this, callback);
		// Cached data is delivered before the network request is posted, so the listener may be
		// called twice.
		getCacheData(resultcallback);
		postData(params, getParser(), resultcallback);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    protected IParser<BaseArrayData<ProductEntity>> createParser() {
        return new SearchResultParser();
    }

    @Override
    public boolean getCacheData(Callback<BaseArrayData<ProductEntity>> callback) {
        super.getCacheData(callback);
        String json = FileUtils.getStringFromCachePath(cacheFile);
        if (!TextUtils.isEmpty(json)) {

            Entity<BaseArrayData<ProductEntity>> entity = new Entity<BaseArrayData<ProductEntity>>();

            BaseArrayData<ProductEntity> parsedData = (BaseArrayData<ProductEntity>) getParser().parseData(json);
            // The cached data is treated as the first page before it is handed to the callback.
            parsePagerData(parsedData,PageType.FirstPage);

            entity.setParsedData(parsedData);
            callback.onFinish(entity);
        }
        return true;
    }



}
