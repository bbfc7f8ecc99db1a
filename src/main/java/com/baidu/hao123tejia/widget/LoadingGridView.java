/*
 * Loading layout whose content is a pull-to-refresh grid. getLayoutView creates a
 * LoadingGridViewPullToRefresh bound to this layout and keeps it in container. The protected hooks
 * supply defaults that a subclass can override, and createModel must be provided. The grid is
 * reached through container.getRefreshableView(), and data access returns null or does nothing
 * until getLayoutView has run.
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

public abstract class LoadingGridView<T> extends LoadingLayout
{
    protected LoadingGridViewPullToRefresh container;

    public LoadingGridView(Context context, AttributeSet attrs)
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
        if (container != null)
        {
            // The refreshable view inside the pull container is the MGridView, so this cast
            // exposes the grid's data source.
            return ((MGridView<T>)container.getRefreshableView()).getDataSource();
        }
        return null;

    }

    /**
     * The default item type 0 stays within the range 0 to getViewTypeCount() minus 1, which is 0
     * to 0 with the single default type.
     */
    protected int getItemType(int position, T t, int viewTypeCount)
    {
        return 0;
    }

    @Override
    protected View getLayoutView()
    {
        container = new LoadingGridViewPullToRefresh(this, getContext());
        return container;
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

    /**
     * Unlike getDataSource, this method does not check container, so getLayoutView must have run
     * first.
     */
    protected BaseListModel<T> getMode()
    {
        return ((MGridView<T>)container.getRefreshableView()).getModel();
    }

    protected int getPullMode()
    {
        return 1;
    }

    protected int getViewTypeCount()
    {
        return 1;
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

    protected void setDataSource(ArrayList<T> data)
    {
        if (container != null)
        {
            ((MGridView<T>)container.getRefreshableView()).setDataSource(data);
        }
    }

}
