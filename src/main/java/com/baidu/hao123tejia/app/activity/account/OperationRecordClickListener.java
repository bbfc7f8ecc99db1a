/*
 * Opens the account operation record page in AccoutOperationActivity, passing operation 1 and the
 * current session string.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.content.Intent;
import android.view.View;

import com.baidu.sapi2.SapiAccountManager;

class OperationRecordClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    OperationRecordClickListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(activity, AccoutOperationActivity.class);
        it.putExtra("EXTRA_OPERATION",
                1);
        it.putExtra("EXTRA_BDUSS",
                SapiAccountManager.getInstance().getSession("bduss"));
        // Started without a request code because viewing the record changes nothing that the
        // account screen must refresh.
        activity.startActivity(it);
    }
}
