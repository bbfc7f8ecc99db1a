/*
 * Closes the settings screen when the title bar's back image is clicked.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.view.View;

class SetBackListener implements View.OnClickListener {
    final SetActivity activity;
    SetBackListener(SetActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
