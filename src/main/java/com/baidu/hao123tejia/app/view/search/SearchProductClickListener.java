/*
 * When a search result item is tapped, runs the product's own click handler if it has one. It then
 * records a statistics event whose name depends on whether the item view was built in recommend
 * mode.
 */
package com.baidu.hao123tejia.app.view.search;

import android.view.View;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.external.kpi.KPIUtils;

/**
 * @ClassName SearchProductClickListener
 */
class SearchProductClickListener implements View.OnClickListener {

    final SearchProductItemView owner;

    SearchProductClickListener(SearchProductItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.mDataItem.onclick != null) {
            owner.mDataItem.onclick.onClick(view);
        }
        if (owner.recommendMode) {
            KPIUtils.statOnEvent(owner.mContext, "search_recom");
        }else {
            KPIUtils.statOnEvent(owner.mContext, "search_list");
        }

    }
}
