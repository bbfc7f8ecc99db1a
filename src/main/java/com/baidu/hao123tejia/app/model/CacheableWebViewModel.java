/*
 * Loads a web-view entity from a URL that a subclass defines, and offers a cached copy first when
 * the device is offline. loadFirstPage hands a clone of the callback to loadFromCache, which may
 * deliver the cached JSON as a CachePage. It then sends the network request with the original
 * callback marked FirstPage, through a CachingCallbackProxy that writes the response back to the
 * cache path.
 */
package com.baidu.hao123tejia.app.model;

import android.text.TextUtils;

import com.baidu.hao123tejia.Application;
import com.baidu.hao123tejia.app.entity.IWebViewEntity;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.net.http.HttpFactory;
import com.bralaren.framework.utils.FileUtils;
import com.bralaren.framework.utils.HttpUtils;

public abstract class CacheableWebViewModel<T extends IWebViewEntity> extends BaseRequestModel<T> {
    protected CacheableWebViewModel() {
        super(null);
    }

    @Override
    protected abstract String getBaseUrl();

    /**
     * The cache is read only when a cache path is set and no network is connected; it returns true
     * in every case, so loadFirstPage always goes on to the network request.
     */
    public boolean loadFromCache(Callback<IWebViewEntity> callback) {
        callback.setPageType(PageType.CachePage);
        if (!TextUtils.isEmpty(getCachePath()) && !HttpUtils.isNetWorkConnected(Application.getInstance())) {
            String json = FileUtils.getStringFromCachePath(getCachePath());
            if (!TextUtils.isEmpty(json)) {
                Entity<IWebViewEntity> entity = new Entity<IWebViewEntity>();
                entity.setParsedData(getParser().parseData(json));
                callback.onFinish(entity);
            }
        }
        return true;
    }

    public void loadFirstPage(Callback<IWebViewEntity> callback) {
        if (loadFromCache(callback.clone())) {
            callback.setPageType(PageType.FirstPage);
            Entity<T> entity = new Entity<T>();
            entity.setContext(getContext());
            entity.setBaseUrl(getBaseUrl());
            entity.setParser(getParser());

            CachingCallbackProxy  callbackProxy = new CachingCallbackProxy (this, callback);
            HttpFactory.get().createHttp(entity, (Callback) callbackProxy).excute();
        }
    }
}
