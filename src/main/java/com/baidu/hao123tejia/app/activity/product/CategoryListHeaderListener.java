/*
 * Reacts to list view events on the category list page. Subject changes are ignored. On a change
 * of scroll direction, the float bar's top button is shown while scrolling down and hidden
 * otherwise.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.view.View;

import com.baidu.hao123tejia.app.entity.SubjectEntity;
import com.baidu.hao123tejia.app.view.product.ListViewListener;

class CategoryListHeaderListener implements ListViewListener {

	final CategoryListActivity activity;

	CategoryListHeaderListener(CategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubjectChanged(SubjectEntity entity) {
	}

	@Override
	public void onScrollDirectionChanged(boolean scrollDown) {
		activity.floatBar.setTopVisibility(scrollDown ? View.VISIBLE
				: View.GONE);
	}
}
