/*
 * Runs the banner's auto-scroll loop: message 0 advances the pager one page with animation,
 * wrapping past the last page to 0, and posts itself again after 3000 ms. The loop continues until
 * AdsBannerPager removes message 0. Without an adapter it only reschedules.
 */
package com.baidu.hao123tejia.app.view.index.compatible;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {

    final AdsBannerPager pager;

    AutoScrollHandler(AdsBannerPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            if (pager.getAdapter() == null) {
                pager.autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
                break;
            }
            int nextItem = pager.getCurrentItem() + 1;

            int count = pager.getAdapter().getCount();
            // Example: with 4 pages and current item 3, next becomes 4 and wraps to 0.
            if (nextItem >= count) {
                nextItem = 0;
            }

            pager.setCurrentItem(nextItem, true);

            pager.autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
            break;
        }
    }

}
