/*
 * Right-hand three-column grid of categories. Each cell is a CategoryGridItemView built with the
 * clickCallBack held at creation time, so setClickCallBack must come first. The data model is
 * EmptyCategoryModel, refresh is off, and gotoLoading hides the loading indicator.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.model.EmptyCategoryModel;
import com.baidu.hao123tejia.widget.LoadingGridViewWithoutPull;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.widget.adapterview.withmode.MGridView;
import com.bralaren.framework.widget.layoutview.ILayoutView;

public class RightGridView extends LoadingGridViewWithoutPull<CategoryEntity> {

	private CategoryGridListener clickCallBack;

	public RightGridView(Context context) {
		super(context);
	}

	public RightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ILayoutView<CategoryEntity> createItemView(int mode, CategoryEntity data, int viewType) {
		return new CategoryGridItemView(mContext, clickCallBack);
	}

	@Override
	protected void configureGridView(MGridView<CategoryEntity> view) {
		super.configureGridView(view);
		// getDimension returns float pixels and the cast truncates them; for example, 7.5 becomes
		// 7.
		int hsp = (int) getResources().getDimension(R.dimen.category_grid_h_space);
		int vsp = (int) getResources().getDimension(R.dimen.category_grid_v_space);
		view.setNumColumns(3);
		// Leftover width after spacing is shared equally by the three columns.
		view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		view.setHorizontalSpacing(hsp);
		view.setVerticalSpacing(vsp);
		view.setSelector(R.drawable.category_grid_selector);
	}

	@Override
	protected boolean isRefreshEnabled() {
		return false;
	}

	@Override
	protected BaseListModel<CategoryEntity> createModel() {
		return new EmptyCategoryModel((ITaskContext) mContext);
	}

	@Override
	protected int getListViewType() {
		return 0;
	}

	@Override
	public void gotoLoading() {
		super.gotoLoading();

		// The layout stays in its loading state, but no spinner is shown.
		if (LoadingView != null) {
			LoadingView.setVisibility(View.GONE);
		}
	}

	public void setClickCallBack(CategoryGridListener callBack) {
		this.clickCallBack = callBack;
	}
}
