/*
 * Closes the account manager screen when the title bar back button is tapped.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.view.View;

class AccountManagerCloseListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    AccountManagerCloseListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
