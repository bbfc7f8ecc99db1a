/*
 * Composite layout that hosts an MWebView with a toolbar, a loading view and an error view, and
 * loads its string data item as a page URL. onFindView looks up the children, onBindListener wires
 * the toolbar, settings, download listener, web client and error callback, and onApplyData loads
 * the URL; the later hooks rely on the fields found in onFindView. The back key steps back through
 * web history.
 */
package com.baidu.hao123tejia.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebBackForwardList;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.config.ApiUrls;
import com.baidu.hao123tejia.util.ContentEncoder;
import com.baidu.hao123tejia.external.kpi.io.HttpManager;
import com.baidu.hao123tejia.external.login.LoginController;
import com.bralaren.framework.widget.MWebView;
import com.bralaren.framework.widget.MWebView.MDownloadListener;
import com.bralaren.framework.widget.MWebViewToolBar;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

/**
 * 携带更多功能的WebView
 * 
 */
public class WebView extends MRelativeLayout<String> {
	
	protected MWebView webView;
	protected MWebViewToolBar toolBar;

	protected LoadingView loadingView;
	protected ErrorView errorView;
	
	protected boolean loaded;

	protected AlphaAnimation fadeAnimation;

	public WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebView(Context context) {
		super(context);
	}

	
	public void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		webView.handlerActivityResultForFileChooser(requestCode, resultCode, data);
	}

	public void hideView(View view) {
		if (view != null) {
			if (shouldAnimateHide()) {
				// One 1000 ms fade from opaque to clear is created on first use and then reused;
				// its listener is replaced on each call.
				if (fadeAnimation == null) {
					fadeAnimation = new AlphaAnimation(1f, 0f);
                        fadeAnimation.setDuration(1000);
				}
				fadeAnimation.setAnimationListener(new HideAnimationListener(this, view));
				view.startAnimation(fadeAnimation);
			} else {
                view.setVisibility(View.GONE);
			}
		}
	}

	public void loadHtml(String html) {
		if (!TextUtils.isEmpty(html))
			loadData(ContentEncoder.encode(html), "text/html", "utf-8");
	}

	public void loadData(String url, String mimeType, String encoding)
	{
		if (!TextUtils.isEmpty(url))
        {
            // The first argument is page content, not a location: it is passed in as data, with no
            // base URL or history URL.
            webView.loadDataWithBaseURL(null, url, mimeType, encoding, null);
            loaded = true;
        }
	}

	protected boolean shouldAnimateHide() {
		return false;
	}

	public void destroyWebView() {
		// Children are removed before the web view is destroyed; afterwards webView is null, so
		// methods that use it must not be called.
		removeAllViews();
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
	}

	public boolean getIsLoaded()
    {
		return loaded;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.widget_webview;
	}

	
	@Override
	protected void onApplyData() {
		if (!TextUtils.isEmpty(mDataItem))
		{

			loadingView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);

			// Relative values get the API base URL, with a slash added only when missing: item/5
			// and /item/5 both become the base plus /item/5, and the lowercase check leaves HTTP
			// and https URLs unchanged.
			if (!mDataItem.toLowerCase().startsWith("http"))
			{
				mDataItem = ApiUrls.baseUrl
								+ (mDataItem.startsWith("/") ? "" : "/")
								+ mDataItem;
			}
			webView.loadUrl(mDataItem);
			loaded = true;
		}
		autoLogin(mDataItem);
	}



	private void autoLogin(String url) {
		try{
			// Web login runs only for URLs containing the marker while the user is logged in; an
			// IllegalStateException is printed and ignored.
			if (!TextUtils.isEmpty(url) && url.contains("portal.example")
					&& LoginController.isLogin()) {

				LoginController.webLogin(mContext,
						LoginController.getBDUSS());
			}
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onApplyTheme(String theme)
	{
		
	}
	

	@Override
	protected void onBindListener() {
		toolBar.setWebView(webView);
		// -1 is WebSettings.LOAD_DEFAULT; the casts below need mContext to be an Activity.
		webView.getSettings().setCacheMode(-1);
		webView.getSettings().setUserAgentString(HttpManager.HTTP_CONTENT_USER_AGENT);
		webView.setDownloadListener(new MDownloadListener(webView, (Activity)mContext));
		webView.setWebViewClient(new WebViewClientImpl(this, webView, (Activity)mContext));
		
		errorView.setActionCallback(new ErrorViewActionListener(this));
	}

	
	@Override
	protected void onFindView() {
		webView = (MWebView) findViewById(R.id.mwebview);
		toolBar = (MWebViewToolBar) findViewById(R.id.uvtoolbar);

		loadingView = (LoadingView) findViewById(R.id.loadingview);
		errorView = (ErrorView) findViewById(R.id.errorview);

		//增加交互方式
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(this, "WebView");
		}

		webView.setDownloadPicOnLoad(true);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through web history only when the history has no adjacent duplicate
			// entries and can go back; otherwise the key goes to the superclass.
			if (!hasDuplicateHistory()) {
				if (webView.canGoBack()) {
					webView.goBack();
					handle = true;
				}
			}
		}

		if (!handle) {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}
	
	
	
	private boolean hasDuplicateHistory() {
        boolean b = false;
		WebBackForwardList webBackForwardList = webView.copyBackForwardList();
		int currentIndex = webBackForwardList.getCurrentIndex();
		// Compares each entry up to the current one with the next; for example, history A, B, B, C
		// at index 3 matches B with B at i = 1.
		for (int i = 0; i < currentIndex; i++) {
			String url1 = webBackForwardList.getItemAtIndex(i).getUrl();
			String url2 = webBackForwardList.getItemAtIndex(i + 1).getUrl();

			if(url1 != null && url1.equals(url2))
            {
                b = true;
                break;
            }
		}
		return b;
	}
	
	
	
	RefreshClickedListener actionCallback;
	public void setActionCallback(RefreshClickedListener actionCallback)
	{
		this.actionCallback = actionCallback;
	}


}
