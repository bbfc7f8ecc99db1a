/*
 * Paged brand list. BrandListModel supplies BrandEntity data, each item is drawn by a new
 * BrandItemView, and the list is wrapped in a BrandListLayout. When the first page loads, the
 * parsed BrandListEntity goes to the registered BrandListViewListener. The same listener also gets
 * scroll reports from BrandListScrollListener.
 */
package com.baidu.hao123tejia.app.view.brand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hao123tejia.app.model.BrandListModel;
import com.baidu.hao123tejia.app.entity.BrandEntity;
import com.baidu.hao123tejia.app.entity.BrandListEntity;
import com.baidu.hao123tejia.widget.LoadingListView;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.layoutview.ILayoutView;

/**
 * 列表视图
 * 
 */
public class ListView extends LoadingListView<BrandEntity> {

	protected BrandListViewListener	listViewListener;

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getListViewType() {
		return 0;
	}

	@Override
	protected boolean isPageable() {
		return true;
	}

	@Override
	protected BaseListModel<BrandEntity> createListModel() {
		// The context is passed to the model as an ITaskContext only when it implements that
		// interface; otherwise the model gets null.
		ITaskContext taskContext = (mContext instanceof ITaskContext) ? (ITaskContext) mContext : null;
		return new BrandListModel(taskContext);
	}

	@Override
	protected ILayoutView<BrandEntity> createItemView(int position, BrandEntity itemData, int type) {
		// Position and type are not used; every call returns a new BrandItemView.
		return new BrandItemView(mContext);
	}

	@Override
	protected View getLayoutView() {
		// The layout is stored in refreshView as well as returned, so the base class can reach it.
		refreshView = new BrandListLayout(this, getContext());
		return refreshView;
	}

	@Override
	protected void onDataLoaded(Entity<BaseArrayData<BrandEntity>> entity, PageType pageType) {
		// The base class handles the page first, and only then is the listener told.
		super.onDataLoaded(entity, pageType);
		
		if (pageType == PageType.FirstPage) {
			// The cast expects the parsed data of a first page to be a BrandListEntity. Later
			// pages are never passed to the listener.
			BrandListEntity list = (BrandListEntity) entity.getParsedData();
			if (list != null && listViewListener != null) {
				listViewListener.onDataLoaded(list);
			}
		}
	}

	public void setListViewListener(BrandListViewListener listViewListener) {
		this.listViewListener = listViewListener;
	}
}
