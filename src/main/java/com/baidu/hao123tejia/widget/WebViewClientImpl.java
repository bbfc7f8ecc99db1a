package com.baidu.hao123tejia.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.bralaren.framework.widget.MWebView;

/**
 * Shows the owner's loading view until the page has loaded and its error view when the page
 * fails; links to other apps (non-web schemes) are handed to the system.
 */
class WebViewClientImpl extends WebViewClient {
    final WebView owner;
    final Activity activity;
    /**
     * Set by a main-frame error and cleared when the next page starts.
     */
    private boolean failed;

    WebViewClientImpl(WebView owner, MWebView webView, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        failed = false;
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        // onPageFinished also comes after a failed load; the error path has already hidden the
        // loading view.
        if (!failed) {
            owner.hideView(owner.loadingView);
        }
    }

    @Override
    public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors of subresources such as images or scripts leave the page as it is.
        if (request.isForMainFrame()) {
            failed = true;
            owner.loadingView.setVisibility(View.GONE);
            owner.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Web links load in this view; any other scheme, such as tel: or mailto:, goes to another
        // app.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app takes the link; the page stays.
        }
        // True in both outcomes, so the view never tries to load a scheme it cannot show.
        return true;
    }
}
