/*
 * Auto-advances the banner pager one page every 3000 ms and wraps back to the first page after the
 * last. Each handled message schedules the next one.
 */
package com.baidu.hao123tejia.app.view.index;

import android.os.Handler;
import android.os.Message;

/**
 * 广告条定时翻页
 *
 */
class AdsBannerHandler extends Handler {

    final AdsBannerPager pager;

    AdsBannerHandler(AdsBannerPager aPager) {
        pager = aPager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // With no adapter yet, it polls again after the same delay instead of stopping the
                // cycle.
                if (pager.getAdapter() == null) {
                    pager.handler.sendEmptyMessageDelayed(0, 3000);
                    break;
                }
                int next = (pager.getCurrentItem() + 1);
                // With 4 pages and current item 3, next is 4, which is not below 4, so it wraps to
                // 0.
                if (next >= pager.getAdapter().getCount()) {
                    next = 0;
                }
                pager.setCurrentItem(next, true);
                pager.handler.sendEmptyMessageDelayed(0, 3000);
                break;
        }
    }
}
