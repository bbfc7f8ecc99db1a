/*
 * Opens the share view for the current product when the share button is clicked. It logs the
 * sale_share event even when share only shows an error toast.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;

class DetailShareListener implements View.OnClickListener {

	final DetailActivity activity;

	DetailShareListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.share();
		KPIUtils.statOnEvent(activity, "sale_share");
	}
}
