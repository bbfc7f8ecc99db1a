/*
 * Refreshes the current user's info when run; PortraitUploadCallback posts it one second after a
 * successful avatar upload.
 */
package com.baidu.hao123tejia.app.activity.account;

import com.baidu.hao123tejia.app.entity.UserEntity;

class RefreshInfoRunnable implements Runnable {
    final PortraitUploadCallback callback;

    RefreshInfoRunnable(PortraitUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // refresh user info
        if (UserEntity.get().isLogin()) {
            // Skipped if the user has logged out in the meantime, so no refresh is attempted
            // without a session.
            UserEntity.get().refreshInfo();
        }
    }
}
