/*
 * Handles clicks on the back-to-top button. It logs a "back" event, calls onTopClicked when a
 * callback is set, and then hides both the top button and the mode button.
 */
package com.baidu.hao123tejia.app.view;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;

/**
 * 回到顶部按钮监听器
 *
 */
class FloatBarTopClickListener implements View.OnClickListener {

    final FloatBar bar;

    FloatBarTopClickListener(FloatBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {

        /* 统计点击回到顶部按钮 */
        KPIUtils.statOnEvent(bar.context, "back");

        if (bar.actionCallback != null) {
            bar.actionCallback.onTopClicked();
        }

        /* 回到顶部后，隐藏回顶部和切换样式按钮 */
        bar.setTopVisibility(View.GONE);
        bar.setModeVisibility(View.GONE);
    }
}
