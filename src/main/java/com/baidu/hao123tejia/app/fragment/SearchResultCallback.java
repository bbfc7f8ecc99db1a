/*
 * Delivers the loaded search recommendations to the fragment's hot-query header by passing the
 * result entity to HotQueryView.setDataSource.
 */
package com.baidu.hao123tejia.app.fragment;

import com.baidu.hao123tejia.app.model.SearchResultListener;
import com.baidu.hao123tejia.app.entity.SearchResultEntity;

class SearchResultCallback implements SearchResultListener {

    final SearchFragment fragment;

    SearchResultCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchResult(final SearchResultEntity data) {
        fragment.hotQueryView.setDataSource(data);
    }
}
