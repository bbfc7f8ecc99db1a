/*
 * Toggles the favourite state on the detail page when its favourite button is clicked, and logs
 * the sale_favor event on every click.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;

class DetailFavorListener implements View.OnClickListener {

	final DetailActivity activity;

	DetailFavorListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	// 点击收藏
	public void onClick(View view) {
		activity.toggleFav();
		KPIUtils.statOnEvent(activity, "sale_favor");
	}
}
