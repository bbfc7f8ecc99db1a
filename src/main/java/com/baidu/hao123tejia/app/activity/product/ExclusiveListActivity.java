/*
 * Shows an exclusive list titled from the intent's title extra, with a floating countdown header
 * attached to the list. The share URL is not known when the page opens. The list view delivers it
 * through ExclusiveShareUrlCallback, which writes the package-private shareUrl field that share
 * later reads.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.NeedGoHomeActivity;
import com.baidu.hao123tejia.app.view.exclusive.GridHeader;
import com.baidu.hao123tejia.app.view.exclusive.ListView;
import com.baidu.hao123tejia.external.share.Share;
import com.bralaren.framework.common.ViewInject;

// 我的专场页面
public class ExclusiveListActivity extends NeedGoHomeActivity {

	@ViewInject(R.id.titlebar_title)
	private TextView titleView;

	@ViewInject(R.id.titlebar_imgleft)
	private ImageView backButton;

	@ViewInject(R.id.imgshare)
	private ImageView shareButton;

	@ViewInject(R.id.lstdata)
	private ListView listView;// 列表内容

	@ViewInject(R.id.uvfloatheader)
	private GridHeader floatHeader;// 浮动的倒计时标题

	private String title;
	/**
	 * Null until the list reports a URL, so until then a share click only shows an error toast.
	 */
	String shareUrl;

	final void share() {
		if (TextUtils.isEmpty(shareUrl)) {
			showToastMessage(R.string.share_param_error);
		} else {
			// Shares with no image and uses the page title as both the content and the title.
			Share.showShareView(this, listView, "", shareUrl, title, title,
					true);
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		titleView.setText(title);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		backButton.setOnClickListener(new ExclusiveCloseListener(this));
		listView.setListViewListener(new ExclusiveShareUrlCallback(this));
		listView.setFloatLayer(floatHeader);
		shareButton.setOnClickListener(new ExclusiveShareListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exclusivelist);
	}

	@Override
	protected void onQueryArguments(Intent extras) {
		super.onQueryArguments(extras);
		title = extras.getStringExtra("title");
	}

}
