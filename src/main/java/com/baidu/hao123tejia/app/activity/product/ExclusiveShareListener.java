/*
 * Starts sharing the exclusive list when its share button is clicked, through the activity's share
 * method.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.view.View;

class ExclusiveShareListener implements View.OnClickListener {

	final ExclusiveListActivity activity;

	ExclusiveShareListener(ExclusiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.share();
	}
}
