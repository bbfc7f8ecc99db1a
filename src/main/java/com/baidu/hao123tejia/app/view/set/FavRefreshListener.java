/*
 * Lets the error view's refresh action reload the favorites list through onApplyLoadingData, which
 * still requires a logged-in user.
 */
package com.baidu.hao123tejia.app.view.set;

import android.view.View;

import com.baidu.hao123tejia.widget.RefreshClickedListener;

class FavRefreshListener implements RefreshClickedListener {

    final FavListView favListView;

    FavRefreshListener(FavListView favListView) {
        this.favListView = favListView;
    }

    @Override
    public void onRefreshClicked(View view) {
        favListView.onApplyLoadingData();
    }

}
