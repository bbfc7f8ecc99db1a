/*
 * Shows one product in an embedded web view with close, favourite and share buttons.
 * onQueryArguments takes the product fields either from a serialized ProductEntity or from
 * separate string extras, and finishes the page when the ID, title or URL is missing. onApplyData
 * then loads the URL and the favourite state. Toggling the favourite updates the icon first and
 * lets the DetailFav callbacks roll it back on failure, with the icon's tag recording the current
 * state. A logged-out user is sent to login with request code 1002, and the toggle is retried
 * after a successful login.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.hao123tejia.Application;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.NeedGoHomeActivity;
import com.baidu.hao123tejia.app.activity.LoginActivity;
import com.baidu.hao123tejia.app.model.CollectModel;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.baidu.hao123tejia.external.share.Share;
import com.baidu.hao123tejia.widget.WebView;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.MToast;

// 购买详情的页面，带refresh等按钮
public class DetailActivity extends NeedGoHomeActivity {

	private String productId;
	private String productTitle;
	private String productUrl;
	private String productShareUrl;
	private String productPrice;
	private String productImg;
	/**
	 * Created lazily on first use by loadFavState, addFav or removeFav, and reused for later
	 * requests.
	 */
	private CollectModel favManager;
	/**
	 * Copied from the product entity. A value of 1 shows a price toast when data is applied. It
	 * stays 0 when the fields come from separate extras.
	 */
	private int takeMinus;
	private ProductEntity product;

	// 页面关闭的按钮
	@ViewInject(R.id.imgclose)
	private ImageView closeButton;

	// 收藏夹操作的动作
	@ViewInject(R.id.imgfav)
	private ImageView favButton;

	// 分享
	@ViewInject(R.id.imgshare)
	private ImageView shareButton;

	// 内嵌的web视图
	@ViewInject(R.id.webview)
	private WebView webView;

	final void loadFavState() {
		// A logged-out user always sees the unfavoured icon, and no request is made.
		if (!UserEntity.get().isLogin()) {// 未登录
			updateFavIcon(false);
		} else {
			if (favManager == null)
				favManager = new CollectModel(this);
			// The answer arrives asynchronously in DetailFavQueryCallback, which sets the icon.
			favManager.checkCollected(productId, new DetailFavQueryCallback(
					this));
		}
	}

	/**
	 * The tag mirrors the icon: true when favoured, null when not. toggleFav reads the tag, not
	 * the drawable, to choose between adding and removing.
	 */
	final void updateFavIcon(boolean favored) {
		if (favored) {
			favButton.setImageResource(R.drawable.titlebar_fav);
			favButton.setTag(true);
		} else {
			favButton.setImageResource(R.drawable.titlebar_unfav);
			favButton.setTag(null);
		}
	}

	// 分享
	final void share() {

		// Prefers the dedicated share URL and falls back to the product URL when the share URL is
		// empty.
		String shareUrl = productShareUrl;
		if (TextUtils.isEmpty(shareUrl))
			shareUrl = productUrl;

		if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(productTitle)) {
			// With a price, the content uses the share_detail_desc format filled with the price
			// and title. Without a price it is the bare title.
			final String mContent = TextUtils.isEmpty(productPrice) ? productTitle
					: getString(R.string.share_detail_desc, productPrice,
							productTitle);
			final String mTitle = getString(R.string.share_detail_title);
			final String mImg = productImg;
			final String mUrl = shareUrl;
			Share.showShareView(this, webView, mImg, mUrl, mContent, mTitle,
					true); // 分享内容

		} else
			showToastMessage(R.string.share_param_error);

	}

	/**
	 * Restores the unfavoured icon that addFav set before its request. The flag decides whether an
	 * error toast is also shown.
	 */
	final void onAddFavFailed(boolean showEror) {
		if (showEror)
			showToastMessage(R.string.addfav_error);
		updateFavIcon(false);
	}

	// 切换收藏状态
	final void toggleFav() {
		// Request code 1002 ties the login result back to onActivityResult, which calls toggleFav
		// again when login succeeds.
		if (!UserEntity.get().isLogin())
			startActivityForResult(new Intent(this, LoginActivity.class),
					1002);
		else {
			if (favButton.getTag() == null)
				addFav();
			else
				removeFav();
		}
	}

	/**
	 * Restores the favoured icon that removeFav cleared before its request. The flag decides
	 * whether an error toast is also shown.
	 */
	final void onRemoveFavFailed(boolean showError) {
		if (showError)
			showToastMessage(R.string.removefav_error);
		updateFavIcon(true);
	}

	/**
	 * The favoured icon is set before the request so the button responds at once.
	 * DetailFavAddCallback restores it if the request fails.
	 */
	private void addFav() {
		updateFavIcon(true);
		if (favManager == null)
			favManager = new CollectModel(this);
		favManager.addCollect(productId, new DetailFavAddCallback(this));
	}

	final void onAddFavSucceeded() {
		showToastMessage(R.string.addfav_succ);
		if (product != null) {
			// 广播也收藏了
			Intent intent = new Intent("action_add_fav");
			intent.putExtra("product", product);
			Application.getInstance().sendLocalBroadcast(intent);
		}
	}

	private void removeFav() {
		// The icon is cleared before the request. DetailFavRemoveCallback sets it back if removal
		// fails.
		updateFavIcon(false);
		if (favManager == null)
			favManager = new CollectModel(this);
		favManager.removeCollect(productId, new DetailFavRemoveCallback(this));
	}

	final void onRemoveFavSucceeded() {
		showToastMessage(R.string.removefav_succ);
		if (product != null) {
			// 广播也取消收藏了
			Intent intent = new Intent("action_remove_fav");
			intent.putExtra("product", product);
			Application.getInstance().sendLocalBroadcast(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1002 is the login started by toggleFav and retries the toggle on success. Code 1003
		// shares on success.
		switch (requestCode) {
		case 1002: {// 登录返回
			if (resultCode == RESULT_OK)
				toggleFav();
		}
			break;
		case 1003: {
			if (resultCode == RESULT_OK)
				share();
		}
		default:
			break;
		}

		// Runs after the switch for every request code, so the web view also receives each result.
		webView.handleActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		// The web view only gets a source when a URL is present.
		if (!TextUtils.isEmpty(productUrl))
			webView.setDataSource(productUrl);

		if (takeMinus == 1)
			MToast.showToastMessage(
					getString(R.string.product_take_minus, productPrice),
					Toast.LENGTH_SHORT);
		// Runs on each apply. DetailRefreshListener calls it again when the web view's refresh is
		// clicked.
		loadFavState();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		closeButton.setOnClickListener(new DetailCloseListener(this));
		favButton.setOnClickListener(new DetailFavorListener(this));
		shareButton.setOnClickListener(new DetailShareListener(this));
		webView.setActionCallback(new DetailRefreshListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		KPIUtils.statOnEvent(this, "sale_detail");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null)
			webView.destroyWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The web view gets the key first and may consume it. Only keys it does not consume reach
		// the close logic below.
		if (webView.onKeyDown(keyCode, event))
			return true;
		 
		// A first Back press finishes with the bottom slide animation, the same as the close
		// button. Repeated presses and other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.activity_bottom_in,
					R.anim.activity_bottom_out);
		} else
			return super.onKeyDown(keyCode, event);
		return true;
	}

	@Override
	protected void onQueryArguments(Intent extras) {
		super.onQueryArguments(extras);
		if (extras.hasExtra("product")) {
			// The entity is kept for the favourite broadcasts, which are sent only when it is set.
			product = (ProductEntity) extras.getSerializableExtra("product");
			productId = product.id;
			productTitle = product.title;
			productUrl = product.url;
			productShareUrl = product.share_url;
			// The first character of the price is dropped, so "$12" becomes "12". A null or
			// one-character price becomes an empty string.
			productPrice = (product.price != null && product.price.length() > 1) ? product.price
					.substring(1) : "";
			productImg = product.img;
			takeMinus = product.take_minus;
		} else {
			productId = extras.getStringExtra("product_id");
			productTitle = extras.getStringExtra("product_title");
			productUrl = extras.getStringExtra("product_url");
			productShareUrl = extras.getStringExtra("product_share_url");
			productPrice = extras.getStringExtra("product_price");
			productImg = extras.getStringExtra("product_img");
		}
		// ID, title and URL are all required. Without any one of them the page shows a parameter
		// error and finishes.
		if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(productTitle)
				|| TextUtils.isEmpty(productUrl)) {
			showToastMessage(R.string.param_error);
			finish();
		}

	}

}
