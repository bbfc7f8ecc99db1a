/*
 * Wraps the first-page callback of a CacheableWebViewModel so that each raw response body is saved
 * to the model's cache path before the usual parsing runs.
 */
package com.baidu.hao123tejia.app.model;

import android.text.TextUtils;

import com.baidu.hao123tejia.app.entity.IWebViewEntity;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.utils.FileUtils;

class CachingCallbackProxy extends AuthCallbackProxy {

    final CacheableWebViewModel model;

    CachingCallbackProxy(CacheableWebViewModel model,Callback callback) {
        super(callback);
        this.model = model;
    }

    /**
     * The raw content is written before parsing, so it is stored even if parsing then fails; with
     * an empty cache path nothing is saved.
     */
    public IWebViewEntity parseAndCache(Entity<IWebViewEntity> entity, String content) {
        if (!TextUtils.isEmpty(model.getCachePath())) {
            FileUtils.saveString2CachePath(content, model.getCachePath());
        }
        return (IWebViewEntity) super.onProcessData(entity, content);
    }


    @Override
    public Object onProcessData(Entity entity, String content) {
        return parseAndCache(entity,content);
    }



}
