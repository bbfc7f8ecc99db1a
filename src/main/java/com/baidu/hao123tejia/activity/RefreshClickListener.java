package com.baidu.hao123tejia.activity;

import android.view.View;

import com.baidu.hao123tejia.widget.RefreshClickedListener;

class RefreshClickListener implements RefreshClickedListener {

	final LoadingActivity owner;
	
	RefreshClickListener(LoadingActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onRefreshClicked(View view) {
		// A refresh from the error view reruns the owner's loading step.
		owner.onApplyLoadingData();
	}
}
