/*
 * Handler that drives the header's countdown: each message 0 schedules the next one a second later
 * and redraws.
 */
package com.baidu.hao123tejia.app.view.exclusive;

import android.os.Handler;
import android.os.Message;

class GridHeaderHandler extends Handler{
    
    final GridHeader header;
    GridHeaderHandler(GridHeader header) {
        this.header = header;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // The next tick is queued before the redraw so that updateCountdown, when it reaches
            // zero, can remove that queued message and end the loop.
            header.handler.sendEmptyMessageDelayed(0, 1000);
            header.updateCountdown();
            break;
        }
    }

}
