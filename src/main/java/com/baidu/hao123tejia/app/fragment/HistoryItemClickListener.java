/*
 * Handles taps on the search list. A history row is logged as a "search_his" event, and its query
 * is passed to openResult on the hosting SearchActivity.
 */
package com.baidu.hao123tejia.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.hao123tejia.app.activity.search.SearchActivity;
import com.baidu.hao123tejia.app.entity.SearchHistoryEntity;
import com.baidu.hao123tejia.external.kpi.KPIUtils;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment fragment;

    HistoryItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Position 0 is the hot-query header that SearchFragment adds, and a position past the
        // list size is the clear footer.
        if (position < 1 || position > fragment.historyList.size()) {
            // header and footer rows are not history entries
            return;
        }
        // List position 1 maps to historyList index 0 because of the header row.
        SearchHistoryEntity entity = fragment.historyList.get(position - 1);
        KPIUtils.statOnEvent(fragment.context, "search_his");
        ((SearchActivity) fragment.getActivity()).openResult(entity.getSearchQuery());
    }
}
