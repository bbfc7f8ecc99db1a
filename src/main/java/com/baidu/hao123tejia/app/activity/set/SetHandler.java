/*
 * Applies results of the settings screen's cache threads on the handler's thread; what 0 carries a
 * size to show, and what 1 means clearing has finished.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.os.Handler;
import android.os.Message;

import com.bralaren.framework.utils.FileUtils;

class SetHandler extends Handler {
    final SetActivity activity;
    SetHandler(SetActivity activity) { this.activity = activity; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // msg.obj must not be null here; its text is wrapped in full-width brackets.
                final String cacheSize = msg.obj.toString();
                activity.cacheSizeView.setText("（" + cacheSize + "）");
                break;
            }
            case 1: {
                activity.clearing = false;
                activity.showToastMessage("已清除缓存");
                // After a clear, the shown size is whatever formetFileLength gives for zero bytes.
                final String cacheSize = FileUtils.formetFileLength(0L);
                activity.cacheSizeView.setText("（" + cacheSize + "）");
                break;
            }
        }
    }
}
