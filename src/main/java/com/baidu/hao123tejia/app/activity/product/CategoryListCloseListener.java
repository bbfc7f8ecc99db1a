/*
 * Closes the category list page when the title bar back button is clicked, by finishing the held
 * activity.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.view.View;

class CategoryListCloseListener implements View.OnClickListener {

	final CategoryListActivity activity;

	CategoryListCloseListener(CategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
