/*
 * Base class for single-request models. Every request is a text POST of a post-data map to
 * ApiUrls.apiUrl, parsed by an IParser and delivered through an AuthCallbackProxy. The other
 * overloads funnel into the three-argument sendRequest, wrapping plain Callbacks in a proxy first.
 * Subclasses name a cache file through getFileName to get a cache path.
 */
package com.baidu.hao123tejia.app.model;

import android.text.TextUtils;

import com.baidu.hao123tejia.app.config.ApiUrls;
import com.bralaren.framework.data.model.BaseModel;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.net.http.HttpFactory;
import com.bralaren.framework.net.http.HttpType;
import com.bralaren.framework.net.http.PostType;

import java.io.File;
import java.util.HashMap;

public abstract class BaseRequestModel<T> extends BaseModel<T> {

    public BaseRequestModel(final ITaskContext context) {
        super(context);
    }

    protected String getBaseUrl() {
        return ApiUrls.apiUrl;
    }

    protected String getCachePath() {
        // With the default null file name this is null; a name such as x.json gives json/x.json.
        return TextUtils.isEmpty(getFileName()) ? null : "json" + File.separator + getFileName();
    }

    protected <D> void sendRequest(HashMap<String, Object> postData, IParser<D> parser, AuthCallbackProxy<D> callback) {
        Entity<D> entity = new Entity<D>();
        entity.setContext(getContext());
        entity.setBaseUrl(getBaseUrl());
        entity.setHttpType(HttpType.Post);
        entity.setPostData(postData);
        entity.setPostType(PostType.TEXT);
        entity.setParser(parser);
        HttpFactory.get().createHttp(entity, callback).excute();
    }

    protected <D> void sendRequest(HashMap<String, Object> postData, IParser<D> parser, Callback<D> callback,
            boolean encode) {
        // The encode flag only travels into the proxy; the request itself is always posted as
        // PostType.TEXT.
        sendRequest(postData, parser, new AuthCallbackProxy<D>(callback, encode));
    }

    protected void sendRequest(HashMap<String, Object> postData, Callback<T> callback) {
        // Uses the model's own parser, so the result type is the model's T, and encode defaults to
        // false.
        sendRequest(postData, getParser(), callback, false);
    }

    protected void sendRequest(HashMap<String, Object> postData, Callback<T> callback, boolean encode) {
        sendRequest(postData, getParser(), callback, encode);
    }

    protected String getFileName() {
        return null;
    }
}
