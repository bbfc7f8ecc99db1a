/*
 * Shows the footer of a pull-to-refresh list in one of two states: a spinning progress image with
 * loading text, or a single text saying everything is loaded. onFindView looks up the three child
 * views by id, onApplyTheme gives them their themed drawable and colors, and showLoading and
 * showLoadAll switch which of them is visible. The three fields stay null until onFindView has
 * run.
 */
package com.bralaren.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralaren.framework.R;
import com.bralaren.framework.manager.ThemeHelper;
import com.bralaren.framework.widget.base.MTextView;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

public class MFooterBar extends MRelativeLayout<Void> implements IFooterBar {

	protected MRotateView prgLoading;
	protected MTextView tvLoadAll;
	protected MTextView tvLoading;

	

	public MFooterBar(Context context) {
		super(context);
	}

	
	public MFooterBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MFooterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.pull_to_refresh_footer;
	}

	@Override
	protected void initializeView(Context context) {
		super.initializeView(context);
		// The footer itself takes no focus and handles no taps.
		setFocusable(false);
		setClickable(false);
	}

	@Override
	protected void onApplyData() {

	}

	@Override
	public void onApplyTheme(String theme) {
		ThemeHelper.setImageDrawable(prgLoading, R.drawable.widget_pulltorefresh_prg_overly);
		
		ThemeHelper.setTextColor(tvLoading, R.color.widget_loadingbar_percent);
		
		ThemeHelper.setTextColor(tvLoadAll, R.color.widget_loadingbar_percent);
	}
	@Override
	protected void onBindListener() {

	}

	@Override
	protected void onFindView() {
		prgLoading = (MRotateView) findViewById(R.id.pull_to_refresh_progress);
		tvLoading = (MTextView) findViewById(R.id.pull_to_refresh_text);
		tvLoadAll = (MTextView) findViewById(R.id.pull_to_refresh_loadall);
	}


	@Override
	public void showLoadAll() {
		prgLoading.setVisibility(View.GONE);
		tvLoading.setVisibility(View.GONE);
		tvLoadAll.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLoading() {
		// MRotateView starts its rotation when set VISIBLE and clears it otherwise, so these
		// visibility calls also start and stop the spinner.
		prgLoading.setVisibility(View.VISIBLE);
		tvLoading.setVisibility(View.VISIBLE);
		tvLoadAll.setVisibility(View.GONE);
	}

}
