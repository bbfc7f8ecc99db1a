/*
 * Sends the web view's back event to goBackOrFinish, so it behaves like the title bar back button.
 */
package com.baidu.hao123tejia.app.activity.account;

import com.baidu.sapi2.SapiWebView;

class WebViewBackCallback implements SapiWebView.OnBackCallback {
    final AccoutOperationActivity activity;

    WebViewBackCallback(AccoutOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.goBackOrFinish();
    }
}
