/*
 * Handles a successful password change: it confirms with a toast, logs the account out, and tells
 * the rest of the app to refresh.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.hao123tejia.Application;
import com.baidu.hao123tejia.R;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;

class ChangePasswordCallback implements SapiWebView.ChangePwdCallback {
    final AccoutOperationActivity activity;

    ChangePasswordCallback(AccoutOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(activity, R.string.account_password_success, Toast.LENGTH_SHORT).show();
        // The session ends here, and only then is the broadcast sent, so receivers reloading user
        // info see the logged-out state.
        SapiAccountManager.getInstance().logout();
        // RESULT_OK makes the account manager, which started this with request code 1002, close as
        // well.
        activity.setResult(Activity.RESULT_OK);
        Application.getInstance().sendLocalBroadcast(new Intent("action_refresh_login"));
        activity.finish();
    }
}
