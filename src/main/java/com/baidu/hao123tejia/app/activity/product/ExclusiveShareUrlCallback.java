/*
 * Stores the share URL reported by the exclusive list on the activity, replacing any earlier URL,
 * for use by its share button.
 */
package com.baidu.hao123tejia.app.activity.product;

import com.baidu.hao123tejia.app.view.exclusive.ExclusiveShareCallback;

class ExclusiveShareUrlCallback implements ExclusiveShareCallback {

	final ExclusiveListActivity activity;

	ExclusiveShareUrlCallback(ExclusiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(String shareUrl) {
		activity.shareUrl = shareUrl;
	}

}
