/*
 * Shows a product list for the category given in the intent, titled with the category name.
 * onQueryArguments closes the page when the category ID is empty. onApplyData hands the ID to the
 * list and hides both float bar buttons. The listener objects bound in onBindListener hold this
 * activity and can reach its package-private views and its subject and categoryName fields.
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
import com.baidu.hao123tejia.app.entity.SubjectEntity;
import com.baidu.hao123tejia.app.view.FloatBar;
import com.baidu.hao123tejia.app.view.product.ProductListView;
import com.baidu.hao123tejia.external.share.Share;
import com.bralaren.framework.common.ViewInject;

// 分类的列表页面
public class ProductListActivity extends NeedGoHomeActivity {

	@ViewInject(R.id.titlebar_title)
	TextView titleView;

	@ViewInject(R.id.titlebar_imgleft)
	private ImageView backButton;

	@ViewInject(R.id.imgshare)
	ImageView shareButton;

	@ViewInject(R.id.uvfloatbar)
	FloatBar floatBar;

	@ViewInject(R.id.lstdata)
	ProductListView listView;

	/**
	 * Read by share. The page can be shared only once this holds a non-empty share link.
	 */
	SubjectEntity subject;

	String categoryName;
	private String categoryId;

	/**
	 * Shares the subject's image and link, with the category name as the content. Without a
	 * subject or share link it shows the share parameter error toast instead.
	 */
	final void share() {
		if (subject != null && !TextUtils.isEmpty(subject.share)) {
			// 分享的内容
			String content = categoryName;
			String title = getResources().getString(
					R.string.share_detail_title);
			Share.showShareView(ProductListActivity.this, listView,
					subject.img, subject.share, content, title, false);
		} else {
			showToastMessage(R.string.share_param_error);
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		titleView.setText(categoryName);
		floatBar.setModeVisibility(View.GONE);
		// Both float bar buttons start hidden when the data is applied.
		floatBar.setTopVisibility(View.GONE);
		listView.setCategoryId(categoryId);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		backButton.setOnClickListener(new CloseClickListener(this));
		shareButton.setOnClickListener(new RefreshClickListener(this));
		floatBar.setActionCallback(new ProductListListener(this));
		listView.setListViewListener(new ProductSubjectListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productlist);
	}

	@Override
	protected void onQueryArguments(Intent extras) {
		super.onQueryArguments(extras);
		categoryId = extras.getStringExtra("category_id");
		categoryName = extras.getStringExtra("category_name");
		// Without a category ID the list cannot load, so the page shows a parameter error and
		// finishes.
		if (TextUtils.isEmpty(categoryId)) {
			showToastMessage(R.string.param_error);
			finish();
		}
	}

}
