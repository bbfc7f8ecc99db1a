/*
 * Starts an update check when the version row is clicked, passing true to checkUpdateByLC, and
 * logs a "set_update" event.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.baidu.hao123tejia.external.uptate.UpdateUtils;

class UpdateListener implements View.OnClickListener {
    final SetActivity activity;
    UpdateListener(SetActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        UpdateUtils.checkUpdateByLC(activity, true);
        KPIUtils.statOnEvent(activity, "set_update");
    }
}
