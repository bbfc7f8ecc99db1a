/*
 * Handles float bar actions on the search result screen; only the top button does anything,
 * scrolling the result list back to its start.
 */
package com.baidu.hao123tejia.app.activity.search;

import com.baidu.hao123tejia.app.view.FloatBarActionCallback;

class ResultListViewListener implements FloatBarActionCallback {
    final SearchResultActivity activity;
    ResultListViewListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeChanged() {

    }

    @Override
    public void onTopClicked() {
        activity.listView.scrollToTop();
    }
}
