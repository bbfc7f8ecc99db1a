/*
 * Handles the outcome of the web view's authorization. On failure it shows an error toast and
 * closes without setting a result, so the caller sees RESULT_CANCELED. On success it greets the
 * user by display name when one exists, logs in the web session with the BDUSS token, marks the
 * UserEntity as logged in, and finishes with RESULT_OK.
 */
package com.baidu.hao123tejia.app.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.baidu.hao123tejia.external.login.LoginController;
import com.baidu.sapi2.shell.listener.AuthorizationListener;

class LoginAuthorizationListener extends AuthorizationListener {

    final LoginActivity loginActivity;

    LoginAuthorizationListener(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        loginActivity.showToastMessage(R.string.login_error);
        loginActivity.finish();
    }

    @Override
    public void onSuccess() {
        String name = LoginController.getDisplayName();
        if (TextUtils.isEmpty(name)) {
            loginActivity.showToastMessage(R.string.login_succ);
        } else {
            loginActivity.showToastMessage(loginActivity.getString(R.string.login_welcome, name));
        }
        // 免登陆
        String bduss = LoginController.getBDUSS();
        LoginController.webLogin(loginActivity, bduss);
        UserEntity.get().login();

        // setResult must come before finish, or the caller would not receive RESULT_OK.
        loginActivity.setResult(Activity.RESULT_OK);
        loginActivity.finish();
    }

}
