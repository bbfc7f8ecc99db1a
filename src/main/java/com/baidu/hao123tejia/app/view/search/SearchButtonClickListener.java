/*
 * Routes a right-button tap by the button's tag, which SearchTextWatcher keeps in step with the
 * field: "取消" reports a right-button click, and "搜索" submits the field's text as a search.
 */
package com.baidu.hao123tejia.app.view.search;

import android.text.TextUtils;
import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

    final SearchBar searchBar;

    SearchButtonClickListener(SearchBar searchBarView) {
        this.searchBar = searchBarView;
    }

    @Override
    public void onClick(View v) {
        if (searchBar.actionCallback != null) {
            if ("取消".equals(searchBar.rightButton.getTag())) {
                searchBar.actionCallback.onRightButtonClicked();
            } else if ("搜索".equals(searchBar.rightButton.getTag())) {
                // Whitespace-only input is dropped, but the untrimmed text is what reaches
                // onSearch, so " shoes " is passed with its spaces.
                if(!TextUtils.isEmpty(searchBar.searchEditText.getText().toString().trim())){
                    searchBar.actionCallback.onSearch(searchBar.searchEditText.getText().toString());
                }
            }
        }

    }
}
