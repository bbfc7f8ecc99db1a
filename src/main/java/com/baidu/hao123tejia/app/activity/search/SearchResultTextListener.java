/*
 * When a suggested query is tapped, only the search bar's text changes to it; no search is started
 * here.
 */
package com.baidu.hao123tejia.app.activity.search;

import com.baidu.hao123tejia.app.view.search.HotQueryClickListener;

class SearchResultTextListener implements HotQueryClickListener {
    final SearchResultActivity activity;
    SearchResultTextListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryClick(String keyword) {
        activity.searchBar.setSearchText(keyword);
    }
}
