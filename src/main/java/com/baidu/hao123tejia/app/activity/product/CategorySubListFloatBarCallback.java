/*
 * Relays float bar actions to the sub-list: the mode button calls switchMode on the list, and the
 * top button scrolls it back to the top.
 */
package com.baidu.hao123tejia.app.activity.product;

import com.baidu.hao123tejia.app.view.FloatBarActionCallback;

class CategorySubListFloatBarCallback implements FloatBarActionCallback {

	final CategorySubListActivity activity;

	CategorySubListFloatBarCallback(CategorySubListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onModeChanged() {
		activity.listView.switchMode();
	}

	@Override
	public void onTopClicked() {
		activity.listView.scrollToTop();
	}
}
