/*
 * Closes the detail page from its close button: it logs the sale_close event, finishes, and
 * applies the same bottom slide animation as a Back press.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.external.kpi.KPIUtils;

// 详情页面点击cancel关闭
class DetailCloseListener implements View.OnClickListener {

	final DetailActivity activity;

	DetailCloseListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		KPIUtils.statOnEvent(activity, "sale_close");
		activity.finish();
		activity.overridePendingTransition(R.anim.activity_bottom_in,
				R.anim.activity_bottom_out);

	}

}
