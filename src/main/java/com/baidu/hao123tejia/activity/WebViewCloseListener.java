/*
 * Title bar close handler that finishes the WebViewActivity with the same bottom slide animation
 * the back key uses.
 */
package com.baidu.hao123tejia.activity;

import android.view.View;

import com.baidu.hao123tejia.R;

class WebViewCloseListener implements View.OnClickListener {

	final WebViewActivity owner;
	
	WebViewCloseListener(WebViewActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onClick(View v) {
		owner.finish();
		owner.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
	}

}
