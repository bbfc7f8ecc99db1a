/*
 * Refresh callback that reruns the owning LoadingLayout's onApplyLoadingData when refresh is
 * clicked, the same call LoadingLayoutClickListener makes.
 */
package com.baidu.hao123tejia.widget;

import android.view.View;

class LoadingLayoutRefreshListener implements RefreshClickedListener {
    final LoadingLayout loadingLayout;

    LoadingLayoutRefreshListener(LoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void onRefreshClicked(View v) {
        loadingLayout.onApplyLoadingData();
    }
}
