/*
 * Pull-to-refresh container for the brand list. It keeps a reference to the owning ListView and
 * creates a BrandMListView as its inner list, passing itself in so that the scroll listener can
 * reach the ListView's listener.
 */
package com.baidu.hao123tejia.app.view.brand;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.entity.BrandEntity;
import com.baidu.hao123tejia.widget.LoadingListViewPullToRefresh;
import com.bralaren.framework.widget.adapterview.withmode.MListView;

/**
 * 品牌列表容器
 * 
 */
public class BrandListLayout extends LoadingListViewPullToRefresh {

	/**
	 * Package-visible so that BrandListScrollListener can reach listViewListener through
	 * parentLayout.
	 */
	final ListView	listView;

	public BrandListLayout(ListView listView, Context context) {
		super(listView, context);
		this.listView = listView;
	}

	@Override
	protected MListView<BrandEntity> createMListView(Context context, AttributeSet attrs) {
		return new BrandMListView(this, context, attrs);
	}
}
