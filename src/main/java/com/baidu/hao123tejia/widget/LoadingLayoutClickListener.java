/*
 * Click listener that asks the owning LoadingLayout to apply its loading data again through
 * onApplyLoadingData.
 */
package com.baidu.hao123tejia.widget;

import android.view.View;

class LoadingLayoutClickListener implements View.OnClickListener {
    final LoadingLayout loadingLayout;

    LoadingLayoutClickListener(LoadingLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void onClick(View v) {
        loadingLayout.onApplyLoadingData();
    }
}
