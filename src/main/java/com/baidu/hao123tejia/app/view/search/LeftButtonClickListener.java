package com.baidu.hao123tejia.app.view.search;

import android.view.View;

/**
 * Hands a tap on the left (back) icon to the bar's action callback, if one is set.
 */
class LeftButtonClickListener implements View.OnClickListener {

    final SearchBar searchBar;

    LeftButtonClickListener(SearchBar searchBarView) {
        this.searchBar = searchBarView;
    }

    @Override
    public void onClick(View v) {
        // Read at tap time, so a callback set or cleared after binding takes effect.
        if (searchBar.actionCallback != null) {
            searchBar.actionCallback.onBackClicked();
        }
    }
}
