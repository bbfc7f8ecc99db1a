/*
 * Finishes the exclusive list page when its title bar back button is clicked.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.view.View;

class ExclusiveCloseListener implements View.OnClickListener {

	final ExclusiveListActivity activity;

	ExclusiveCloseListener(ExclusiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
