/*
 * Empties the bar's search field on a tap by setting it to an empty string; when the field is null
 * the tap does nothing.
 */
package com.baidu.hao123tejia.app.view.search;

import android.view.View;

class ClearTextListener implements View.OnClickListener {

    final SearchBar searchBar;

    ClearTextListener(SearchBar searchBarView) {
        this.searchBar = searchBarView;
    }

    @Override
    public void onClick(View v) {
        if (searchBar.searchEditText != null) {
            searchBar.searchEditText.setText("");
        }
    }
}
