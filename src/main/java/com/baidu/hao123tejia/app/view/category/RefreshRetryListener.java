/*
 * Refresh-click adapter that calls the loading view's retry callback when one is set.
 */
package com.baidu.hao123tejia.app.view.category;

import android.view.View;

import com.baidu.hao123tejia.widget.RefreshClickedListener;

class RefreshRetryListener implements RefreshClickedListener{

    final CustomLoadingView loadingView;
    
    RefreshRetryListener(CustomLoadingView loadingView){
        this.loadingView = loadingView;
    }
    @Override
    public void onRefreshClicked(View view) {
        // The callback is read at click time, so one set after this listener is built still takes
        // effect.
        if (loadingView.clickCallBack != null) {
            loadingView.clickCallBack.retry();
        }
    }

}
