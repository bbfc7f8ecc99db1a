/*
 * Loading layout whose blank and error views hand retries to a RetryListener. onBindListener gives
 * the blank view a RetryClickListener and the error view a RefreshRetryListener action callback,
 * both built with this view. The public clickCallBack field holds the listener set through
 * setOnClickCallBack.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.widget.ErrorView;
import com.baidu.hao123tejia.widget.LoadingLayout;

public class CustomLoadingView extends LoadingLayout {

	public RetryListener clickCallBack;

	public CustomLoadingView(Context context) {
		super(context);
	}

	public CustomLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		if (BlankView != null) {
			BlankView.setOnClickListener(new RetryClickListener(this));
		}

		// The cast requires the inherited error view to really be the ErrorView widget.
		if (ErrorView != null) {
			((ErrorView) ErrorView).setActionCallback(new RefreshRetryListener(this));
		}
	}

	public void setOnClickCallBack(RetryListener listener) {
		clickCallBack = listener;
	}
	
}
