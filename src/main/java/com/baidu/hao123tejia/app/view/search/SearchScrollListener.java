/*
 * Infers scroll direction from the first visible item and its top offset, then after each scroll
 * event reports true (upward, or a list mode that just changed) or false (downward) to the product
 * list's listViewListener. It reads and updates the lastTop, lastFirstVisible and lastLayoutMode
 * fields on SearchResultList, so each result depends on the previous call. Nothing is reported
 * when no listener is set.
 */
package com.baidu.hao123tejia.app.view.search;

import android.widget.AbsListView;

import com.baidu.hao123tejia.app.AppSettings;

class SearchScrollListener implements AbsListView.OnScrollListener {

    final SearchResultList owner;

    SearchScrollListener(SearchResultList listView) {
        this.owner = listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.owner.listView.listViewListener != null) {
            boolean toggle = false;
            int mode = AppSettings.getListMode();
            // Near the top, the result is always false: mode 0 needs the first item at index 2 or
            // more, and other modes need index 4 or more.
            int minIndex = mode == 0 ? 2 : 4;
            if (firstVisibleItem >= minIndex) {
                if (owner.lastLayoutMode != mode) {
                    owner.lastLayoutMode = mode;
                    owner.lastTop = Integer.MAX_VALUE;
                    toggle = true;
                } else if (firstVisibleItem < owner.lastFirstVisible) {
                    // scroll up
                    owner.lastTop = Integer.MAX_VALUE;
                    toggle = true;
                } else if (firstVisibleItem == owner.lastFirstVisible) {
                    // Same first item as last time: compare its top with the recorded one. A
                    // larger top means the content moved down, that is, the user scrolled up.
                    int top = view.getChildAt(0).getTop();
                    if (owner.lastTop == Integer.MAX_VALUE) {
                        // The first sample at this position only records the top and reports
                        // nothing.
                        owner.lastTop = top;

                        // nothing change
                        return;
                    } else if (top > owner.lastTop) {
                        // scroll up
                        owner.lastTop = top;
                        toggle = true;
                    } else if (top == owner.lastTop) {
                        // nothing change
                        return;
                    } else {
                        // scroll down
                        owner.lastTop = top;
                        toggle = false;
                    }
                } else {
                    // scroll down
                    owner.lastTop = Integer.MAX_VALUE;
                    toggle = false;
                }
            } else {
                toggle = false;
            }

            // Reached only once a direction is decided; the early returns leave lastFirstVisible
            // unchanged.
            owner.lastFirstVisible = firstVisibleItem;
            owner.owner.listView.listViewListener.onScrollDirectionChanged(toggle);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
