/*
 * Saves the toggle's new checked state, then opens or closes push to match it; the setting is
 * stored before push changes, and a "set_push_off" event is logged on every click.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.view.View;

import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.baidu.hao123tejia.external.push.PushConfig;

class PushToggleListener implements View.OnClickListener {
    final SetActivity activity;

    PushToggleListener(SetActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        AppSettings.setOpenPush(activity.pushToggle.isChecked());
        if (activity.pushToggle.isChecked()) {
            PushConfig.openPush(activity);
        } else {
            PushConfig.closePush(activity);
        }
        KPIUtils.statOnEvent(activity, "set_push_off");
    }
}
