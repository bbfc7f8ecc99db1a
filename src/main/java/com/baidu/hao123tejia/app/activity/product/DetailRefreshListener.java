/*
 * When the web view's refresh is clicked, reloads the favourite state so the icon follows the
 * current login and server state.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.view.View;

import com.baidu.hao123tejia.widget.RefreshClickedListener;

class DetailRefreshListener implements RefreshClickedListener {

	final DetailActivity activity;

	DetailRefreshListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefreshClicked(View view) {
		activity.loadFavState();
	}
}
