/*
 * Keeps the list's pinned header in step with scrolling. On every scroll, the header shows the
 * product at the first visible position and its visibility is recomputed. Nothing happens when the
 * owner has no header view.
 */
package com.baidu.hao123tejia.app.view.exclusive;

import android.view.View;
import android.widget.AbsListView;

import com.baidu.hao123tejia.app.entity.ExclusiveProductEntity;

import java.util.ArrayList;

class ExclusiveScrollListener implements AbsListView.OnScrollListener {
    final ExclusiveMListView owner;

    ExclusiveScrollListener(ExclusiveMListView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (owner.owner.listView.headerView != null) {

            ArrayList<ExclusiveProductEntity> list = owner.getDataSource();

            if (list != null) {
                // A first visible position past the end of the data list leaves the header's data
                // unchanged.
                if (firstVisibleItem < list.size()) {
                    ExclusiveProductEntity entity = list.get(firstVisibleItem);

                    if (entity != null) {
                        owner.owner.listView.headerView.setDataSource(entity);
                    }
                }
            }


            // At the top, the header appears only once the first row has begun to scroll off: a
            // first child with top -12 gives VISIBLE, top 0 gives GONE. Any later first position
            // shows the header.
            int visibility = View.GONE;

            if (firstVisibleItem <= 0) {
                View childView = view.getChildAt(0);

                if (childView != null) {

                    if (childView.getTop() < 0) {
                        visibility = View.VISIBLE;
                    }
                }

            } else if (firstVisibleItem > 0) {
                visibility = View.VISIBLE;
            }

            owner.owner.listView.headerView.setVisibility(visibility);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
