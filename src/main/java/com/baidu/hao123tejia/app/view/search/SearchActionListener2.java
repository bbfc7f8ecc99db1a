package com.baidu.hao123tejia.app.view.search;

import android.view.View;

/**
 * Hands a tap on the action view to the bar's action callback as a right-button tap, if one is
 * set.
 */
class SearchActionListener2 implements View.OnClickListener {

    final SearchBar searchBar;

    SearchActionListener2(SearchBar searchBarView) {
        this.searchBar = searchBarView;
    }

    @Override
    public void onClick(View v) {
        if (searchBar.actionCallback != null) {
            searchBar.actionCallback.onRightButtonClicked();
        }
    }
}
