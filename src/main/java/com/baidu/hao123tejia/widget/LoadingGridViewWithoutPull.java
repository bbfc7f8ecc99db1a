/*
 * Loading layout whose content is a plain MGridView without pull-to-refresh. getLayoutView builds
 * a LoadingGridViewWithoutPullInternal bound to this layout and keeps it in gridView. The
 * protected hooks give the grid its defaults, and createModel must be provided. onApplyLoadingData
 * asks the grid for its first page, so loading the layout's data starts a fetch from the first
 * page.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.widget.adapterview.withmode.MGridView;
import com.bralaren.framework.widget.layoutview.ILayoutView;

import java.util.ArrayList;

public abstract class LoadingGridViewWithoutPull<T> extends LoadingLayout
{
    /**
     * Null until getLayoutView runs. getDataSource and setDataSource check for null, but getMode
     * and onApplyLoadingData need the field already set.
     */
    protected MGridView<T> gridView;

    public LoadingGridViewWithoutPull(Context context)
    {
        super(context);
    }

    public LoadingGridViewWithoutPull(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected void configureGridView(MGridView<T> container)
    {

    }

    protected IDataContext createDataContext(int index, T t, int fromViewType)
    {
        return null;
    }

    protected ILayoutView<T> createItemView(int index, T t, int itemViewType)
    {
        return null;
    }

    protected abstract BaseListModel<T> createModel();

    @Override
    protected int getLayoutResId()
    {
        return 0;
    }

    protected ArrayList<T> getDataSource()
    {
        if (gridView != null)
        {
            return gridView.getDataSource();
        }
        return null;

    }

    /**
     * Every item gets type 0, the only type allowed while getViewTypeCount returns 1.
     */
    protected int getItemType(int position, T t, int viewTypeCount)
    {
        return 0;
    }

    @Override
    protected View getLayoutView()
    {
        gridView = new LoadingGridViewWithoutPullInternal(this, getContext());
        return gridView;
    }

    protected int getListViewType()
    {
        return 1;
    }

    protected int getLoadErrResId()
    {
        return R.string.get_data_err;
    }

    protected int getLoadMoreMode()
    {
        return 1;
    }

    protected BaseListModel<T> getMode()
    {
        return gridView.getModel();
    }

    protected int getPullMode()
    {
        return 1;
    }

    protected int getViewTypeCount()
    {
        return 1;
    }

    @Override
    public void onApplyLoadingData()
    {
        gridView.getFirstPage();
    }

    protected boolean isHeaderEnabled()
    {
        return false;
    }

    protected boolean isLoadMoreEnabled()
    {
        return false;
    }

    protected boolean isRefreshEnabled()
    {
        return true;
    }

    /**
     * This setter is public, unlike the protected one in LoadingGridView, so code outside the
     * class hierarchy can replace the grid's data.
     */
    public void setDataSource(ArrayList<T> data)
    {
        if (gridView != null)
        {
            gridView.setDataSource(data);
        }
    }

}
