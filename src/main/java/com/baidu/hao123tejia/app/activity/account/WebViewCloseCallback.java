/*
 * Closes the operation screen when the web view reports that its flow has finished.
 */
package com.baidu.hao123tejia.app.activity.account;

import com.baidu.sapi2.SapiWebView;

class WebViewCloseCallback implements SapiWebView.OnFinishCallback {
    final AccoutOperationActivity activity;

    WebViewCloseCallback(AccoutOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
