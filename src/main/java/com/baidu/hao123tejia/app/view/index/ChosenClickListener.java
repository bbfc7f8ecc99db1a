/*
 * Handles a tap on a topic tile by running its data's click handler, if present. It then logs an
 * analytics event picked by the tile's position.
 */
package com.baidu.hao123tejia.app.view.index;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;

/**
 * 专题的点击事件
 */
class ChosenClickListener implements View.OnClickListener {

    final ChosenView view;

    ChosenClickListener(ChosenView aView) {
        view = aView;
    }

    @Override
    public void onClick(View v) {
        if (view.mDataItem != null && view.mDataItem.onclick != null) {
            view.mDataItem.onclick.onClick(v);
        }

        // Positions 3–6 are the four tiles laid out by SubjectListView, so they log the ztg1–ztg4
        // events. Positions outside 0–6 log nothing.
        switch (view.mPosition) {
            case 0:
                KPIUtils.statOnEvent(view.mContext, "index_bk");
                break;
            case 1:
                KPIUtils.statOnEvent(view.mContext, "index_sjzb");
                break;
            case 2:
                KPIUtils.statOnEvent(view.mContext, "index_cxph");
                break;
            case 3:
                KPIUtils.statOnEvent(view.mContext, "index_ztg1");
                break;
            case 4:
                KPIUtils.statOnEvent(view.mContext, "index_ztg2");
                break;
            case 5:
                KPIUtils.statOnEvent(view.mContext, "index_ztg3");
                break;
            case 6:
                KPIUtils.statOnEvent(view.mContext, "index_ztg4");
                break;
        }
    }
}
