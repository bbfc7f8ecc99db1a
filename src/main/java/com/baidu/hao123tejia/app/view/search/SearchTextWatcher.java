/*
 * Watches the search field and forwards every text event to the bar's optional outer textWatcher.
 * After each change it switches the right button between "取消" when the field is empty and "搜索"
 * otherwise, and it hides or shows the clear icon. The tag set here is what
 * SearchButtonClickListener reads to pick the button's action.
 */
package com.baidu.hao123tejia.app.view.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchBar searchBar;

    SearchTextWatcher(SearchBar searchBarView) {
        this.searchBar = searchBarView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (searchBar.textWatcher != null) {
            searchBar.textWatcher.afterTextChanged(s);
        }

        if (TextUtils.isEmpty(s.toString())) {
            // 为空时清除框不显示
            searchBar.clearIcon.setVisibility(View.INVISIBLE);
            searchBar.rightButton.setText("取消");
            searchBar.rightButton.setTag("取消");
        } else {
            // The clear icon reappears only when the bar allows it through clearIconVisible;
            // whitespace counts as text here, so " " shows "搜索".
            if (searchBar.clearIconVisible) {
                searchBar.clearIcon.setVisibility(View.VISIBLE);
            }

            searchBar.rightButton.setText("搜索");
            searchBar.rightButton.setTag("搜索");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (searchBar.textWatcher != null) {
            searchBar.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (searchBar.textWatcher != null) {
            searchBar.textWatcher.onTextChanged(s, start, before, count);
        }
    }
}
