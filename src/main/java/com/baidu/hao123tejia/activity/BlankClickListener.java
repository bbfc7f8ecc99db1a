/*
 * Click listener for the blank view that calls the owning LoadingActivity's onApplyLoadingData on
 * each click.
 */
package com.baidu.hao123tejia.activity;

import android.view.View;

class BlankClickListener implements View.OnClickListener {
	
	final LoadingActivity owner;
	
	BlankClickListener(LoadingActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.onApplyLoadingData();
	}
}
