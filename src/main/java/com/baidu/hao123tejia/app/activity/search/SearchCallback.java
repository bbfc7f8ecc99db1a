/*
 * Drives the search screen from its bar: back and the right button close it, tapping the text does
 * nothing, and a search logs a "search_click" event before opening the results for the keyword.
 */
package com.baidu.hao123tejia.app.activity.search;

import com.baidu.hao123tejia.app.view.search.SearchActionListener;
import com.baidu.hao123tejia.external.kpi.KPIUtils;

class SearchCallback implements SearchActionListener {
    final SearchActivity activity;
    SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked() {
        activity.finish();
    }

    @Override
    public void onSearch(String keyword) {
        KPIUtils.statOnEvent(activity, "search_click");
        activity.openResult(keyword);
    }

    @Override
    public void onSearchTextClicked() {

    }

    @Override
    public void onRightButtonClicked() {
        activity.finish();
    }
}
