/*
 * Starts the account manager screen when the signed-in header is tapped, using the header's
 * context.
 */
package com.baidu.hao123tejia.app.view.set;

import android.content.Intent;
import android.view.View;

import com.baidu.hao123tejia.app.activity.account.AccountManagerActivity;

/**
 * Opens the account manager from the signed-in header.
 */
class UserInfoClickListener implements View.OnClickListener {

    final UserView userView;

    UserInfoClickListener(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onClick(View v) {
        // Starts from the header view's stored context, not from the tapped view's own context.
        userView.mContext.startActivity(new Intent(userView.mContext, AccountManagerActivity.class));
    }
}
