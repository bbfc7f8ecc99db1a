/*
 * Runs when the footer is tapped. It logs a "search_clear" event, reloads the history list, and
 * removes the footer once nothing is left.
 */
package com.baidu.hao123tejia.app.fragment;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.baidu.hao123tejia.storage.SearchHistoryDao;

class SearchClearListener implements View.OnClickListener {

    final SearchFragment fragment;

    SearchClearListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KPIUtils.statOnEvent(fragment.context, "search_clear");
        // The list is replaced before notifyDataSetChanged because the adapter reads
        // fragment.historyList directly on every call.
        fragment.historyList = SearchHistoryDao.getSearchHistory(true);
        fragment.historyAdapter.notifyDataSetChanged();

        if (fragment.historyList.size() <= 0 && fragment.footerView != null) {
            fragment.listView.removeFooterView(fragment.footerView);
        }
    }
}
