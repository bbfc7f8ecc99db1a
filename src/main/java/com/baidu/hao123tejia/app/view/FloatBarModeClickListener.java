/*
 * Handles clicks on the mode button. It toggles the bar's list mode before it notifies the
 * callback, if one is set, so the callback already sees the new mode.
 */
package com.baidu.hao123tejia.app.view;

import android.view.View;

/**
 * 切换模式按钮监听器
 *
 */
class FloatBarModeClickListener implements View.OnClickListener {

    final FloatBar bar;

    FloatBarModeClickListener(FloatBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.toggleMode();

        if (bar.actionCallback != null) {
            bar.actionCallback.onModeChanged();
        }
    }
}
