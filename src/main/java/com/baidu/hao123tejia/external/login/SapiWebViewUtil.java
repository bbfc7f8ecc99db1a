package com.baidu.hao123tejia.external.login;

import android.app.Activity;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.sapi2.SapiWebView;

/**
 * Adds the app's own views to the sign-in view.
 */
public final class SapiWebViewUtil {

    /**
     * The app's "network unavailable" text, shown instead of the sign-in pages while offline.
     */
    public static void addCustomView(Activity activity, SapiWebView webView) {
        // Made per call with this activity as its context, not shared between sign-in views.
        TextView noNetwork = new TextView(activity);
        noNetwork.setText(R.string.network_invalid);
        webView.setNoNetworkView(noNetwork);
    }
}
