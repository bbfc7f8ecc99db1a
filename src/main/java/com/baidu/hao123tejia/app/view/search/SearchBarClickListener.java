/*
 * Forwards a tap to the bar's action callback as a search-text click; when no callback is set, the
 * tap is ignored.
 */
package com.baidu.hao123tejia.app.view.search;

import android.view.View;

class SearchBarClickListener implements View.OnClickListener {

    final SearchBar searchBar;

    SearchBarClickListener(SearchBar searchBarView) {
        this.searchBar = searchBarView;
    }

    @Override
    public void onClick(View v) {
        if (searchBar.actionCallback != null) {
            searchBar.actionCallback.onSearchTextClicked();
        }
    }

}
