/*
 * Click handler that calls the loading view's retry callback, if one is set at click time.
 */
package com.baidu.hao123tejia.app.view.category;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    
    final CustomLoadingView loadingView;
    
    RetryClickListener(CustomLoadingView loadingView) {
        this.loadingView = loadingView;
    }
    
    @Override
    public void onClick(View v) {
        if (loadingView.clickCallBack != null) {
            loadingView.clickCallBack.retry();
        }
    }

}
