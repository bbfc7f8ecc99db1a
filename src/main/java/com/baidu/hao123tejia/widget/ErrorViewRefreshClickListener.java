/*
 * Click listener that passes a refresh click on to the error view's action callback, and does
 * nothing when no callback is set.
 */
package com.baidu.hao123tejia.widget;

import android.view.View;

class ErrorViewRefreshClickListener implements View.OnClickListener {
    final ErrorView errorView;

    ErrorViewRefreshClickListener(ErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onClick(View view) {
        if (errorView.actionCallback != null) {
            errorView.actionCallback.onRefreshClicked(view);
        }
    }
}
