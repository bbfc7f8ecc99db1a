/*
 * Starts the sign-in screen when the signed-out header is tapped, using the header's context.
 */
package com.baidu.hao123tejia.app.view.set;

import android.content.Intent;
import android.view.View;

import com.baidu.hao123tejia.app.activity.LoginActivity;

/**
 * Opens the sign-in screen from the signed-out header.
 */
class LoginClickListener implements View.OnClickListener {

    final UserView userView;

    LoginClickListener(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onClick(View v) {
        // Starts from the header view's stored context, not from the tapped view's own context.
        userView.mContext.startActivity(new Intent(userView.mContext, LoginActivity.class));
    }
}
