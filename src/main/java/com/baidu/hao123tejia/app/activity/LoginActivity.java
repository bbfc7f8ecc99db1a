/*
 * Login screen built around a SapiWebView. onCreate sets the layout, onBindListener attaches the
 * finish and authorization callbacks, and onApplyData adds custom views and loads the login page.
 * LoginAuthorizationListener decides the activity's result.
 */
package com.baidu.hao123tejia.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.LoadingActivity2;
import com.baidu.hao123tejia.external.login.SapiWebViewUtil;
import com.baidu.sapi2.SapiWebView;
import com.bralaren.framework.common.ViewInject;

public class LoginActivity extends LoadingActivity2 {

    /**
     * Filled in from R.id.sapi_webview by the ViewInject annotation; every override below depends
     * on it being set.
     */
    @ViewInject(R.id.sapi_webview)
    private SapiWebView sapiWebView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities started from the web view are passed back to it so that its
        // authorization step can finish.
        sapiWebView.onAuthorizedResult(requestCode, resultCode, data);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        SapiWebViewUtil.addCustomView(this, sapiWebView);
        sapiWebView.loadLogin();
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        sapiWebView.setOnFinishCallback(new LoginFinishCallback(this));
        sapiWebView.setAuthorizationListener(new LoginAuthorizationListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected boolean getAutoLoading() {
        return false;
    }

}
