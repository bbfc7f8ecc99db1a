/*
 * Handles a tapped recommended query by reloading the owning search list with it, then saving the
 * query to the search history.
 */
package com.baidu.hao123tejia.app.view.search;

import com.baidu.hao123tejia.storage.SearchHistoryDao;

/**
 * @ClassName ListQueryListener
 */
class ListQueryListener implements HotQueryClickListener {

    final ListView owner;

    ListQueryListener(ListView owner) {
        this.owner = owner;
    }

    @Override
    public void onQueryClick(String query) {
        owner.setRefreshQuery(query);
        SearchHistoryDao.saveSearchHistory(query);
    }
}
