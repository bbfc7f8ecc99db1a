/*
 * Maps search bar actions on the result screen to leaving it: back just closes the page, while a
 * search, a tap on the text or the right button reopens the search screen carrying the bar's
 * current text.
 */
package com.baidu.hao123tejia.app.activity.search;

import com.baidu.hao123tejia.app.view.search.SearchActionListener;

class ResultActionListener implements SearchActionListener {
    final SearchResultActivity activity;
    ResultActionListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked() {
        activity.returnToSearch(false);
    }

    @Override
    public void onSearch(String keyword) {
        activity.returnToSearch(true);
    }

    @Override
    public void onSearchTextClicked() {
        activity.returnToSearch(true);
    }

    @Override
    public void onRightButtonClicked() {
        activity.returnToSearch(true);
    }
}
