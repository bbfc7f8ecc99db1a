/*
 * Inner list for BrandListLayout. It holds the scroll-tracking state that BrandListScrollListener
 * reads and writes, and it installs that listener when the list view is initialized.
 */
package com.baidu.hao123tejia.app.view.brand;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.widget.ListViewContainer;

/**
 * listview
 * 
 */
public class BrandMListView extends ListViewContainer {

	final BrandListLayout	parentLayout;

	/**
	 * Integer.MAX_VALUE means no top has been recorded for the current first visible item.
	 */
	int						lastChildTop		= Integer.MAX_VALUE;

	int						lastFirstVisible	= 0;

	/**
	 * Taken at construction, so a later mode change is noticed on the first scroll past the
	 * boundary.
	 */
	int						lastMode			= AppSettings.getListMode();

	public BrandMListView(BrandListLayout parentLayout, Context context, AttributeSet attrs) {
		super(parentLayout, context, attrs);
		this.parentLayout = parentLayout;
	}

	@Override
	protected void initializeListView() {
		super.initializeListView();
		setOnScrollListener(new BrandListScrollListener(this));
	}
}
