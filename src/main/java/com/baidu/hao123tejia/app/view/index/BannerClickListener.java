/*
 * Handles a tap on the banner. It maps the pager's current item to a data index, runs that entry's
 * click handler on its cached view, and logs a usage event.
 */
package com.baidu.hao123tejia.app.view.index;

import com.baidu.hao123tejia.external.kpi.KPIUtils;

/**
 * Banner上的点击事件
 *
 */
class BannerClickListener implements ItemClickCallback {

    final AdsBannerView owner;

    BannerClickListener(AdsBannerView aView) {
        owner = aView;
    }

    @Override
    public void onItemClick() {

        // A null or empty list does nothing, and this guard also keeps the modulo below from
        // dividing by zero.
        if (owner.mDataItem != null && !owner.mDataItem.isEmpty()) {
            int index = (owner.pager.getCurrentItem()
                    % owner.mDataItem.size() + owner.mDataItem.size())
                    % owner.mDataItem.size();
            if (index >= 0 && index < owner.mDataItem.size()) {
                // 执行单击事件
                owner.mDataItem.get(index).onclick.onClick(owner.items[index % 10]);

                KPIUtils.statOnEvent(owner.mContext, "index_banner");
            }
        }
    }
}
