/*
 * Forwards category data loaded by the list view to the activity, which fills or clears the list
 * header depending on whether any categories arrived.
 */
package com.baidu.hao123tejia.app.activity.product;

import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.baidu.hao123tejia.app.view.category.CategoryDataListener;

//分类列表页面顶部分类列表
class CategoryListDataCallback implements CategoryDataListener {

	final CategoryListActivity activity;

	CategoryListDataCallback(CategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataLoaded(IndexListEntity categoryList) {
		activity.applyCategoryData(categoryList);
	}
}
