/*
 * Drives the exclusive countdown: each message 0 re-arms itself for one second later and then
 * refreshes the view's remaining time.
 */
package com.baidu.hao123tejia.app.view.index;

import android.os.Handler;
import android.os.Message;

/**
 * 专享倒计时，每秒刷新一次
 */
class ExclusiveTickHandler extends Handler {

    final ExclusiveView view;

    ExclusiveTickHandler(ExclusiveView aView) {
        view = aView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 循环
                view.countdownHandler.sendEmptyMessageDelayed(0, 1000);

                // The refresh runs after re-arming, so a stopCountdown inside refreshCountdown
                // removes that pending message and the loop ends. Reversed, the loop would restart
                // after the stop.
                view.refreshCountdown();
                break;
        }
    }
}
