/*
 * Keeps the account screen's avatar in step with the current user by reloading the icon URL when
 * the refresh broadcast arrives.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.hao123tejia.app.entity.UserEntity;

class AccountRefreshReceiver extends BroadcastReceiver {
    final AccountManagerActivity activity;

    AccountRefreshReceiver(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked again even though the filter already selects it, so a stray intent
        // with another action is ignored.
        if (intent != null && "action_refresh_login".equals(intent.getAction())) {
            activity.avatarImage.setImageUrl(UserEntity.get().icon);
        }
    }
}
