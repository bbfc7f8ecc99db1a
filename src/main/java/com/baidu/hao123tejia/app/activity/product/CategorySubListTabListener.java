/*
 * Handles sort bar tab changes on the category sub-list page. It applies the new sort field to the
 * list, hides both float bar buttons, and logs one statistics event for each sort type.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.bralaren.framework.activity.ITabContext;

class CategorySubListTabListener implements ITabContext {

	final CategorySubListActivity activity;

	CategorySubListTabListener(CategorySubListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(int tabType) {
		activity.listView.setSortField(tabType);
		activity.floatBar.setModeVisibility(View.GONE);
		activity.floatBar.setTopVisibility(View.GONE);
		// Tab 0 and any unknown value share the last branch, so an unexpected value such as 7
		// still logs rank_default.
		switch (tabType) {
		case 1: {//销量
			KPIUtils.statOnEvent(activity, "rank_sales");
			break;
		}
		case 2: {//价格升序
			KPIUtils.statOnEvent(activity, "rank_price_asc");
			break;
		}
		case 3: {//价格降序
			KPIUtils.statOnEvent(activity, "rank_price_desc");
			break;
		}
		case 4: {//时间
			KPIUtils.statOnEvent(activity, "rank_time");
			break;
		}
		default:
		case 0: {//综合
			KPIUtils.statOnEvent(activity, "rank_default");
			break;
		}
		}
	}
}
