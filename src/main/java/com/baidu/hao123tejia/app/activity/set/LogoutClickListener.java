/*
 * Asks for confirmation before logging out; the dialog's confirm action is a LogoutConfirmListener
 * that reaches the settings screen through this object.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.dialog.DialogUtils;

class LogoutClickListener implements View.OnClickListener {
    final SetActivity activity;
    LogoutClickListener(SetActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        DialogUtils.showConfirmDialog(activity, R.string.confirmlogout, new LogoutConfirmListener(this));
    }
}
