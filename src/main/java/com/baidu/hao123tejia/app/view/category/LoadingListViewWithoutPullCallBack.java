/*
 * Abstract loading layout that hosts an MListView built as a CategoryListView. getLayoutView
 * creates that list and stores it in listView. The protected getters are default settings that
 * subclasses override: pull on, pull mode 1, one view type, load-more on, auto-load off, list type
 * 1. onApplyLoadingData asks for the first page, and the data helpers pass through to listView,
 * doing nothing or returning null until it exists.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.widget.LoadingLayout;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.adapterview.withmode.MListView;
import com.bralaren.framework.widget.layoutview.ILayoutView;

import java.util.ArrayList;

public abstract class LoadingListViewWithoutPullCallBack<T> extends LoadingLayout {

	/**
	 * Null until getLayoutView runs; getMode and onApplyLoadingData use it without a null check.
	 */
	public MListView<T> listView;

	/**
	 * Selection callback that subclasses hand to their item views.
	 */
	public CategoryListener dataCallBack;

	/**
	 * The default hooks return null or do nothing, so a subclass must override createItemView to
	 * show any rows.
	 */
	protected ILayoutView<T> createItemView(int mode, T data, int viewType) {
		return null;
	}

	protected void onPageLoaded(Entity<BaseArrayData<T>> entity, PageType pageType) {
	}

	protected void onListViewCreated(MListView<T> view) {
	}

	protected boolean isPullEnabled() {
		return true;
	}

	protected int getPullMode() {
		return 1;
	}

	protected int getViewTypeCount() {
		return 1;
	}

	protected int getItemViewType(int mode, T data, int viewType) {
		return 0;
	}

	protected int getLoadErrResId() {
		return R.string.get_data_err;
	}

	protected int getLoadMoreMode() {
		return 1;
	}

	protected abstract BaseListModel<T> createModel();

	@Override
	protected View getLayoutView() {
		listView = new CategoryListView(this, getContext());
		return listView;
	}

	protected IDataContext createDataContext(int mode, T data, int viewType) {
		return null;
	}

	@Override
	protected int getLayoutResId() {
		// No layout resource, because the content view is built in code by getLayoutView.
		return 0;
	}

	public void reloadFirstPage() {
		if (listView != null) {
			listView.getFirstPage();
		}
	}

	protected ArrayList<T> getDataSource() {
		if (listView != null) {
			return listView.getDataSource();
		} else {
			return null;
		}
	}

	protected void setDataSource(ArrayList<T> dataSource) {
		if (listView != null) {
			listView.setDataSource(dataSource);
		}
	}

	protected BaseListModel<T> getMode() {
		return listView.getModel();
	}

	protected int getListViewType() {
		return 1;
	}

	protected boolean isLoadMoreEnabled() {
		return true;
	}

	protected boolean isAutoLoadEnabled() {
		return false;
	}

	public LoadingListViewWithoutPullCallBack(Context context) {
		super(context);
	}

	public LoadingListViewWithoutPullCallBack(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onApplyLoadingData() {
		listView.getFirstPage();
	}
}
