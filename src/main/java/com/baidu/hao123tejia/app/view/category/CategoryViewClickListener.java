/*
 * On a tap of the "more" bar, flips the data item's expanded flag and rebinds the same
 * CategoryView. The rebind makes onApplyData recompute the bottom row's visibility and the bar's
 * arrow; the tap is then logged as "index_more".
 */
package com.baidu.hao123tejia.app.view.category;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;

class CategoryViewClickListener implements View.OnClickListener {

	final CategoryView view;

	CategoryViewClickListener(CategoryView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.mDataItem.toggleCategoryExpanded();
		view.setDataSource(view.mDataItem);

		KPIUtils.statOnEvent(view.mContext, "index_more");
	}
}
