/*
 * On a tile tap, runs the entity's own onclick handler if it has one, then logs a click event
 * named from the page and category names.
 */
package com.baidu.hao123tejia.app.view.category;

import android.view.View;

import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.baidu.hao123tejia.util.StatNameUtils;

class CategoryItemClickListener implements View.OnClickListener {

	final CategoryItem item;

	CategoryItemClickListener(CategoryItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		CategoryEntity entity = item.mDataItem;
		if (entity.onclick != null) {
			entity.onclick.onClick(v);
		}

		// For page name P and category C, the event is "click_page_" + format(P) + "_" +
		// format(C).
		KPIUtils.statOnEvent(item.mContext, "click_page_" + StatNameUtils.format(item.name) + "_"
				+ StatNameUtils.format(item.mDataItem.name));
	}
}
