package com.baidu.hao123tejia.widget;

import android.view.View;

/**
 * The error view's refresh loads the page again, then tells the web view's own action callback.
 */
class ErrorViewActionListener implements RefreshClickedListener {
    final WebView owner;

    ErrorViewActionListener(WebView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshClicked(View view) {
        // Reload first; the optional callback is told only after onApplyData returns.
        owner.onApplyData();
        if (owner.actionCallback != null) {
            owner.actionCallback.onRefreshClicked(view);
        }
    }
}
