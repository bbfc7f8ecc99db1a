/*
 * Click handler for a brand list item. It runs the onclick listener stored on the item's
 * BrandEntity when one is set, and then logs a "brand_list" event whether or not that listener
 * ran.
 */
package com.baidu.hao123tejia.app.view.brand;

import android.view.View;

import com.baidu.hao123tejia.app.entity.BrandEntity;
import com.baidu.hao123tejia.external.kpi.KPIUtils;

/**
 * 品牌展示项点击监听器
 * 
 */
class BrandItemClickListener implements View.OnClickListener {

	final BrandItemView	itemView;

	BrandItemClickListener(BrandItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		if (((BrandEntity) itemView.mDataItem).onclick != null) {
			((BrandEntity) itemView.mDataItem).onclick.onClick(v);
		}

		KPIUtils.statOnEvent(itemView.mContext, "brand_list");
	}
}
