/*
 * Handles a tap on a category entry. A "more" entry goes to the more-click listener; any other
 * entry runs its own click handler. In both cases an analytics event is chosen by the entry's
 * position.
 */
package com.baidu.hao123tejia.app.view.index;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;

/**
 * 专项的点击事件
 *
 */
class CategoryClickListener implements View.OnClickListener {

    final CategoryItem categoryItem;

    CategoryClickListener(CategoryItem aView) {
        categoryItem = aView;
    }

    @Override
    public void onClick(View v) {

        // A "more" entry with no listener set falls through to its own onclick, if it has one.
        if (categoryItem.mDataItem.isMore() && categoryItem.clickMoreListener != null) {
            categoryItem.clickMoreListener.onMoreClick(1);
        } else if (categoryItem.mDataItem.onclick != null) {
            categoryItem.mDataItem.onclick.onClick(v);
        }

        // The event is logged whichever branch ran. Positions 0–3 log the nav events and 4–7 log
        // the more events; any other position logs nothing.
        switch (categoryItem.mPosition) {
            case 0:
                KPIUtils.statOnEvent(categoryItem.mContext, "index_nav1");
                break;
            case 1:
                KPIUtils.statOnEvent(categoryItem.mContext, "index_nav2");
                break;
            case 2:
                KPIUtils.statOnEvent(categoryItem.mContext, "index_nav3");
                break;
            case 3:
                KPIUtils.statOnEvent(categoryItem.mContext, "index_nav4");
                break;
            case 4:
                KPIUtils.statOnEvent(categoryItem.mContext, "index_more1");
                break;
            case 5:
                KPIUtils.statOnEvent(categoryItem.mContext, "index_more2");
                break;
            case 6:
                KPIUtils.statOnEvent(categoryItem.mContext, "index_more3");
                break;
            case 7:
                KPIUtils.statOnEvent(categoryItem.mContext, "index_more4");
                break;
        }
    }
}
