/*
 * Web page screen that reads the url and title extras, shows the title in the title bar and loads
 * the url into the app's WebView. On close or back it finishes with a bottom slide animation.
 * Finishing goes through NeedGoHomeActivity, so MainActivity is started when this is the bottom
 * activity. Activity results reach the WebView first.
 */
package com.baidu.hao123tejia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.widget.WebView;
import com.bralaren.framework.common.ViewInject;

public class WebViewActivity extends NeedGoHomeActivity {
	
	private String url;
	
	private String title;
	
	@ViewInject(R.id.titlebar_imgleft)
	private ImageView closeButton;
	
	@ViewInject(R.id.titlebar_title)
	private TextView titleView;
	
	@ViewInject(R.id.webview)
	private WebView webView;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		webView.handleActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onApplyData() {
		super.onApplyData();
		
		closeButton.setImageResource(R.drawable.titlebar_close);
		titleView.setText(title);
		webView.setDataSource(url);
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		closeButton.setOnClickListener(new WebViewCloseListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (webView != null) {
			webView.destroyWebView();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The WebView gets each key first; only keys it does not consume fall through to closing
		// or default handling.
		boolean result = webView.onKeyDown(keyCode, event);
		
		if (!result) {
			// A repeat count of 0 limits the close to the first back event, so a held key does not
			// finish twice.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				this.finish();
				this.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
				
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
		}
		
		return result;
	}

	@Override
    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);
        
        this.url = intent.getStringExtra("url");
        this.title = intent.getStringExtra("title");
        
        // A missing or empty url shows an error toast and finishes; a null title is allowed.
        if (TextUtils.isEmpty(this.url)) {
        	showToastMessage(R.string.param_error);
        	finish();
        }
        
    }
}
