/*
 * LoadingActivity variant that uses LoadingView2 as its loading view and returns false from
 * hideContentOnAction.
 */
package com.baidu.hao123tejia.activity;

import android.view.View;

import com.baidu.hao123tejia.widget.LoadingView2;

public class LoadingActivity2 extends LoadingActivity {
	
	@Override
	protected View getLoadingView() {
		return new LoadingView2(this);
	}
	
	@Override
	protected boolean hideContentOnAction() {
		return false;
	}

}
