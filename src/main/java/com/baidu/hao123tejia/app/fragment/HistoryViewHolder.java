/*
 * Holds the history row's TextView in the row view's tag, so that SearchHistoryAdapter.getView
 * skips findViewById on recycled rows.
 */
package com.baidu.hao123tejia.app.fragment;

import android.widget.TextView;

class HistoryViewHolder {

    final SearchHistoryAdapter adapter;

    HistoryViewHolder(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView textView;
}
