/*
 * Watches the scroll state of the search list and calls clearSearch on the hosting SearchActivity
 * as soon as the user drags or flings it; idle and other states do nothing.
 */
package com.baidu.hao123tejia.app.fragment;

import android.widget.AbsListView;

import com.baidu.hao123tejia.app.activity.search.SearchActivity;

class SearchScrollListener implements AbsListView.OnScrollListener {

    final SearchFragment fragment;

    SearchScrollListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        switch (scrollState) {
            // Touch and fling share one branch, so a drag that turns into a fling calls
            // clearSearch twice.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                ((SearchActivity) fragment.getActivity()).clearSearch();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                break;
            default:
                break;
        }
    }
}
