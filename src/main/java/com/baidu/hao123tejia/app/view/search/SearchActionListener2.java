package com.baidu.hao123tejia.app.view.search;

import android.view.View;

/**
 * Hands a tap on the action view to the bar's listener, if one is set.
 */
class SearchActionListener2 implements View.OnClickListener {

    final SearchBar searchBar;

    SearchActionListener2(SearchBar searchBarView) {
        this.searchBar = searchBarView;
    }

    @Override
    public void onClick(View v) {
        if (searchBar.listener != null) {
            searchBar.listener.onActionClicked();
        }
    }
}
