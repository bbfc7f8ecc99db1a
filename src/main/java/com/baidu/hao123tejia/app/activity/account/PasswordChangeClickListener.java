/*
 * Opens the password change page in AccoutOperationActivity with operation 0 and the current
 * session string.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.content.Intent;
import android.view.View;

import com.baidu.sapi2.SapiAccountManager;

class PasswordChangeClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    PasswordChangeClickListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, AccoutOperationActivity.class);
        it.putExtra("EXTRA_OPERATION",
                0);
        it.putExtra("EXTRA_BDUSS", SapiAccountManager.getInstance().getSession("bduss"));
        // Request code 1002 lets the account manager finish itself once ChangePasswordCallback
        // reports success with RESULT_OK.
        activity.startActivityForResult(it, 1002);
    }
}
