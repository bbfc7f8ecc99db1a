/*
 * Left-hand list of categories. It loads CategoryEntity pages through CategoryListModel with pull
 * disabled and renders each row as a CategoryLeftItemView wired to the shared dataCallBack. After
 * every loaded page that has at least one entry, it selects index 0 through that callback.
 * scrollToPosition moves the list to an index, and gotoLoading hides the loading indicator.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.model.CategoryListModel;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.utils.OSUtils;
import com.bralaren.framework.widget.layoutview.ILayoutView;

import java.util.ArrayList;

public class LeftListView extends LoadingListViewWithoutPullCallBack<CategoryEntity> {

	public LeftListView(Context context) {
		super(context);
	}

	public LeftListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ILayoutView<CategoryEntity> createItemView(int mode, CategoryEntity data, int viewType) {
		// Each item view gets the dataCallBack held at creation time, so setDataCallBack must run
		// before items are built.
		return new CategoryLeftItemView(mContext, dataCallBack);
	}

	public void scrollToPosition(int idx) {
		// From Honeycomb on, the list smooth-scrolls so item idx sits 1 pixel below the top over
		// 400 ms, and the scroll listener is then cleared. Older versions reset the same adapter
		// and jump straight there with setSelection.
		if (OSUtils.hasHoneycomb()) {
			listView.smoothScrollToPositionFromTop(idx, 1, 400);
			listView.setOnScrollListener(null);
		} else {
			listView.setAdapter(listView.getAdapter());
			listView.setSelection(idx);
		}
		listView.notifyDataSetChanged();
	}

	@Override
	protected void onPageLoaded(Entity<BaseArrayData<CategoryEntity>> entity, PageType pageType) {
		super.onPageLoaded(entity, pageType);
		ArrayList<CategoryEntity> dataList = entity.getParsedData().getArray();

		if (dataList != null && dataList.size() > 0) {
			// This runs for every page type, not only the first page, and does not run for empty
			// results.
			dataCallBack.onItemSelected(0);
		}
	}

	@Override
	protected boolean isPullEnabled() {
		return false;
	}

	@Override
	protected BaseListModel<CategoryEntity> createModel() {
		// The host context is cast to ITaskContext, so a context that doesn't implement it throws
		// ClassCastException here.
		return new CategoryListModel((ITaskContext) mContext);
	}

	@Override
	public ArrayList<CategoryEntity> getDataSource() {
		return listView.getDataSource();
	}

	@Override
	protected int getListViewType() {
		return 0;
	}

	@Override
	public void gotoLoading() {
		super.gotoLoading();

		if (LoadingView != null) {
			// The layout stays in its loading state, but no spinner is shown.
			LoadingView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		listView.setVerticalScrollBarEnabled(false);
	}

	public void setDataCallBack(CategoryListener callBack) {
		this.dataCallBack = callBack;
	}
}
