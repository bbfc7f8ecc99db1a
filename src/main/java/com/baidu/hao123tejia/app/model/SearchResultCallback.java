/*
 * Receives the search-recommendation reply and saves each raw response to SearchModel's cache file
 * before parsing it. Finished results are passed to a SearchResultListener. onError does nothing
 * with the failure.
 */
package com.baidu.hao123tejia.app.model;

import android.text.TextUtils;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.entity.SearchResultEntity;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.utils.FileUtils;

class SearchResultCallback extends Callback {

    final SearchModel model;
    final SearchResultListener listener;

    SearchResultCallback(SearchModel model, SearchResultListener listener){
        this.model = model;
        this.listener = listener;
    }


    public BaseArrayData<ProductEntity> parseAndCache(Entity<BaseArrayData<ProductEntity>> entity, String content) {
        if (!TextUtils.isEmpty(SearchModel.cacheFile)) {
            FileUtils.saveString2CachePath(content, SearchModel.cacheFile);
        }
        return (BaseArrayData<ProductEntity>) super.onProcessData(entity, content);
    }

    @Override
    public Object onProcessData(Entity entity, String content) {
        return parseAndCache(entity, content);
    }

    @Override
    public void onError(Entity entity) {

    }

    @Override
    public void onFinish(Entity entity) {
        // A null entity is dropped without telling the listener.
        if (entity == null)
            return;

        SearchResultEntity data;
        // The parsed data is cast to SearchResultEntity, so the parser must produce that type.
        data =(SearchResultEntity) entity.getParsedData();
        listener.onSearchResult(data);
    }
}
