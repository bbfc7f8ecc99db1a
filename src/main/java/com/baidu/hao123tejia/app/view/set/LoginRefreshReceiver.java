package com.baidu.hao123tejia.app.view.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the header again for the current user when a login refresh is broadcast.
 */
class LoginRefreshReceiver extends BroadcastReceiver {

    final UserView userView;

    LoginRefreshReceiver(UserView userView) {
        this.userView = userView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions on the same registration are ignored; the header redraws from the current
        // sign-in state.
        if (intent != null && "action_refresh_login".equals(intent.getAction())) {
            userView.notifyDataSetChanged();
        }
    }
}
