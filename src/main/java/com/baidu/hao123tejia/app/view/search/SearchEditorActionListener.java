/*
 * Handles the keyboard's search action for the bar: it consumes only IME_ACTION_SEARCH and turns
 * it into either a search call or a toast asking for a keyword.
 */
package com.baidu.hao123tejia.app.view.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bralaren.framework.widget.MToast;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchBar searchBar;

    SearchEditorActionListener(SearchBar searchBarView) {
        this.searchBar = searchBarView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (searchBar.actionCallback != null) {
                    String searchContent = searchBar.searchEditText.getText().toString();
                    // An empty field shows the prompt; whitespace-only text such as "  " passes
                    // this check but fails the trimmed check below, so nothing happens.
                    if (TextUtils.isEmpty(searchContent)) {
                        MToast.showToastMessage("请输入搜索关键字");
                    } else if(!TextUtils.isEmpty(searchBar.searchEditText.getText().toString().trim())){
                        searchBar.actionCallback.onSearch(searchContent);
                    }
                }
                // The search action is reported as handled even when no callback is set, so the
                // key event stops here.
                return true;
            default:
                return false;
        }
    }
}
