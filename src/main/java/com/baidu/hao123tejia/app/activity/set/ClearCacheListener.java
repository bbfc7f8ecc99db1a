/*
 * Starts cache clearing on the settings screen and logs a "set_clear" event; the event is logged
 * even when a clear is already running and the request is refused.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;

class ClearCacheListener implements View.OnClickListener {
    final SetActivity activity;
    ClearCacheListener(SetActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.clearCache();
        KPIUtils.statOnEvent(activity, "set_clear");
    }
}
