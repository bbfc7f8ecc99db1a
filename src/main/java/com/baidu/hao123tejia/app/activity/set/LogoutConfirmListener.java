/*
 * On confirm, logs the current user out and then updates the settings screen's logout button,
 * which is shown only while someone is logged in.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.view.View;

import com.baidu.hao123tejia.app.entity.UserEntity;

class LogoutConfirmListener implements View.OnClickListener {
    final LogoutClickListener parent;
    LogoutConfirmListener(LogoutClickListener parent) { this.parent = parent; }

    @Override
    public void onClick(View v) {
        UserEntity.get().logout();
        parent.activity.refreshLogoutVisibility();
    }
}
