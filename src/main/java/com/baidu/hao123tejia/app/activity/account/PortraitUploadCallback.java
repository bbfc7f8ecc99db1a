/*
 * Receives the outcome of the portrait upload started by PortraitUploadTask. Each outcome
 * dismisses the progress dialog and shows a toast. Success also schedules a delayed refresh of
 * user info, while system errors are turned into a message followed by the numeric code.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.widget.Toast;

import com.baidu.hao123tejia.R;
import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;

class PortraitUploadCallback implements SapiCallBack<SapiResponse> {
    final AccountManagerActivity activity;

    PortraitUploadCallback(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkFailed() {
        activity.dismissProgressDialog();
        Toast.makeText(activity, R.string.sapi_user_profile_upload_no_network,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(SapiResponse response) {
        Toast.makeText(activity, R.string.sapi_user_profile_upload_success,
                Toast.LENGTH_SHORT).show();
        activity.dismissProgressDialog();
        // Posted on the avatar view so the refresh runs on the UI thread after one second rather
        // than at once.
        activity.avatarImage.postDelayed(new RefreshInfoRunnable(this), 1000);
    }

    @Override
    public void onSystemError(int errorCode) {
        activity.dismissProgressDialog();
        String message;
        // Three server codes get their own message and any other code gets the generic one; for
        // example 1605001 yields the format-error text followed by "：1605001".
        switch (errorCode) {
        case 160103:
            message = "用户登录状态失效，请重新登录";
            break;
        case 1605001:
            message = "上传头像格式错误";
            break;
        case 1605002:
            message = "系统错误";
            break;
        default:
            message = "未知错误";
            break;
        }
        message += "：" + errorCode;
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
