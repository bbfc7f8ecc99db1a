/*
 * Shows a category list page: the title carries the category name, and the list view loads items
 * for the category ID passed in the intent. onQueryArguments reads the extras and closes the page
 * when the ID is empty. onApplyData then pushes the ID and name into the list and hides both float
 * bar buttons. The listener objects bound in onBindListener hold this activity and call back into
 * its package-private listView, floatBar and applyCategoryData.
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
import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.baidu.hao123tejia.app.view.FloatBar;
import com.baidu.hao123tejia.app.view.category.ListView;
import com.bralaren.framework.common.ViewInject;

// 更多分类的页面
public class CategoryListActivity extends NeedGoHomeActivity {

	@ViewInject(R.id.titlebar_title)
	private TextView titleView;

	@ViewInject(R.id.titlebar_imgleft)
	private ImageView backButton;

	@ViewInject(R.id.uvfloatbar)
	FloatBar floatBar;

	@ViewInject(R.id.lstdata)
	ListView listView;

	private String categoryId;
	private String categoryName;

	/**
	 * Called through CategoryListDataCallback. A null entity or an empty categorys list clears the
	 * list header rather than showing an empty one.
	 */
	final void applyCategoryData(IndexListEntity categoryList) {
		if (categoryList != null && categoryList.categorys.size() > 0)
			listView.setHeaderData(categoryList);
		else
			listView.clearHeader();
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		titleView.setText(categoryName);
		// Both float bar buttons start hidden. CategoryListHeaderListener shows the top button
		// again while the list scrolls down.
		floatBar.setModeVisibility(View.GONE);
		floatBar.setTopVisibility(View.GONE);
		listView.setCategoryId(categoryId);
		listView.setName(categoryName);

	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		backButton.setOnClickListener(new CategoryListCloseListener(this));
		floatBar.setActionCallback(new CategoryListFloatBarCallback(this));
		listView.setListViewListener(new CategoryListHeaderListener(this));
		listView.setHeaderCallBack(new CategoryListDataCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categorylist);
	}

	@Override
	protected void onQueryArguments(Intent extras) {
		super.onQueryArguments(extras);
		categoryId = extras.getStringExtra("category_id");
		categoryName = extras.getStringExtra("category_name");
		// Without a category ID the list has nothing to load, so the page shows a parameter error
		// and finishes.
		if (TextUtils.isEmpty(categoryId)) {
			showToastMessage(R.string.param_error);
			finish();
		}
	}

}
