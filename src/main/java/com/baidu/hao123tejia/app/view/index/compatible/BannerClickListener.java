/*
 * Handles a banner tap. It maps the pager's current item to a data index and calls that entity's
 * onclick with the cached page view from slot index mod 10. It then logs the "index_banner" event
 * through KPIUtils. Nothing happens when there is no data.
 */
package com.baidu.hao123tejia.app.view.index.compatible;

import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.external.kpi.KPIUtils;

class BannerClickListener implements SingleTouchListener {

    final AdsBannerView banner;

    BannerClickListener(AdsBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onSingleTouch() {
        if (banner.mDataItem != null && banner.mDataItem.size() > 0) {
            int currentIndex = banner.pager.getCurrentItem();
            // Same wrap as in setCurrentPage; the list is non-empty here, so the
            // modulo cannot divide by zero.
            int index = (banner.mDataItem.size() + currentIndex % banner.mDataItem.size())
                    % banner.mDataItem.size();
            // The wrap already yields 0..size-1; this check guards the get and the array access.
            if (index >= 0 && index < banner.mDataItem.size()) {
                CategoryEntity item = banner.mDataItem.get(index);

                item.onclick.onClick(banner.items[index % 10]);

                KPIUtils.statOnEvent(banner.mContext, "index_banner");
            }
        }
    }

}
