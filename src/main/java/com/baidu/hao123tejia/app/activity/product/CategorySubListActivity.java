/*
 * Shows a sortable product list for one category: the intent supplies the category ID and name,
 * the ID goes to the list view and the name to the title. A sort bar above the list reports tab
 * changes to CategorySubListTabListener, which resets the list's sort field and logs a statistics
 * event. The float bar buttons start hidden, and the helper listeners reach back into the
 * package-private listView and floatBar.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.NeedGoHomeActivity;
import com.baidu.hao123tejia.app.view.FloatBar;
import com.baidu.hao123tejia.app.view.category.SortBar;
import com.baidu.hao123tejia.app.view.category.SubListView;
import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.bralaren.framework.common.ViewInject;

// 分类列表的页面
public class CategorySubListActivity extends NeedGoHomeActivity {

	@ViewInject(R.id.titlebar_title)
	private TextView titleView;

	@ViewInject(R.id.titlebar_imgleft)
	private ImageView backButton;

	@ViewInject(R.id.uvfloatbar)
	FloatBar floatBar;

	@ViewInject(R.id.lstdata)
	SubListView listView;

	@ViewInject(R.id.sortbar)
	private SortBar sortBar;// 排序条

	private String categoryId;
	private String categoryName;

	@Override
	protected void onApplyData() {
		super.onApplyData();
		titleView.setText(categoryName);
		floatBar.setModeVisibility(View.GONE);
		floatBar.setTopVisibility(View.GONE);
		listView.setCategoryId(categoryId);
		// Logs the default ranking event when the page opens. This is the same event the tab
		// listener logs later when tab 0 is picked.
		KPIUtils.statOnEvent(CategorySubListActivity.this, "rank_default");
		listView.setName(categoryName);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		backButton.setOnClickListener(new CategorySubListCloseListener(this));
		floatBar.setActionCallback(new CategorySubListFloatBarCallback(this));
		sortBar.setTabChangListener(new CategorySubListTabListener(this));
		listView.setListViewListener(new CategorySubListHeaderListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categorysublist);
	}

	@Override
	protected void onQueryArguments(Intent extras) {
		super.onQueryArguments(extras);
		categoryId = extras.getStringExtra("category_id");
		categoryName = extras
				.getStringExtra("category_name");
		// Without a category ID the page shows a parameter error and closes itself before any data
		// is applied.
		if (TextUtils.isEmpty(categoryId)) {
			showToastMessage(R.string.param_error);
			finish();
		}
	}

}
