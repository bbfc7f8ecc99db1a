/*
 * Relays float bar actions to the category list: the mode button switches the list's mode, and the
 * top button scrolls the list back to the top.
 */
package com.baidu.hao123tejia.app.activity.product;

import com.baidu.hao123tejia.app.view.FloatBarActionCallback;

class CategoryListFloatBarCallback implements FloatBarActionCallback {

	final CategoryListActivity activity;

	CategoryListFloatBarCallback(CategoryListActivity activity) {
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
