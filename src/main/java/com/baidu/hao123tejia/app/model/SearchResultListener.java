/*
 * Receives search-recommendation results delivered by SearchResultCallback.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.SearchResultEntity;

public interface SearchResultListener {

    void onSearchResult(SearchResultEntity entity);

}
