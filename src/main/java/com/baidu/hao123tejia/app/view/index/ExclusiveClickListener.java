/*
 * Runs the exclusive item's click handler when it has one and always logs the exclusive-view usage
 * event.
 */
package com.baidu.hao123tejia.app.view.index;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;

/**
 * 专享的点击事件监听
 *
 */
class ExclusiveClickListener implements View.OnClickListener {

    final ExclusiveView view;

    ExclusiveClickListener(ExclusiveView aView) {
        view = aView;
    }

    @Override
    public void onClick(View v) {
        // mDataItem is read without a null check; ExclusiveView attaches this listener only when
        // its data is non-null.
        if (view.mDataItem.onclick != null) {
            view.mDataItem.onclick.onClick(v);
        }

        KPIUtils.statOnEvent(view.mContext, "index_zx");
    }
}
