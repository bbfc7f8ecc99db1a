/*
 * Closes the login activity when the web view reports it has finished, without setting a result.
 */
package com.baidu.hao123tejia.app.activity;

import com.baidu.sapi2.SapiWebView;

class LoginFinishCallback implements SapiWebView.OnFinishCallback {

    final LoginActivity loginActivity;

    LoginFinishCallback(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onFinish() {
        loginActivity.finish();
    }

}
