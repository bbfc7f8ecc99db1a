/*
 * Receives taps on hot-query entries from HotQueryView, logs a "search_hot" event, and opens
 * results for that query. The cast requires the fragment's activity to be a SearchActivity.
 */
package com.baidu.hao123tejia.app.fragment;

import com.baidu.hao123tejia.app.activity.search.SearchActivity;
import com.baidu.hao123tejia.app.view.search.HotQueryClickListener;
import com.baidu.hao123tejia.external.kpi.KPIUtils;

class SearchHotListener implements HotQueryClickListener {

    final SearchFragment fragment;

    SearchHotListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueryClick(final String query) {
        KPIUtils.statOnEvent(fragment.context, "search_hot");
        ((SearchActivity) fragment.getActivity()).openResult(query);
    }
}
