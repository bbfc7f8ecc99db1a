/*
 * Loading layout whose content is an MListView without pull-to-refresh. getLayoutView builds a
 * LoadingListViewWithoutPullInternal bound to this layout and stores it in the public listView
 * field. The protected hooks give the list its settings and item views, and createModel must be
 * provided. onPageLoaded is an empty hook that takes a loaded page entity and its PageType. Unlike
 * the grid layouts, this layout enables the header by default.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.adapterview.withmode.MListView;
import com.bralaren.framework.widget.layoutview.ILayoutView;

import java.util.ArrayList;

public abstract class LoadingListViewWithoutPull<T> extends LoadingLayout
{
    public MListView<T> listView;

    public LoadingListViewWithoutPull(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected void configureListView(MListView<T> container)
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

    /**
     * Returns null before getLayoutView has set listView. getMode has no such check and needs
     * listView already set.
     */
    protected ArrayList<T> getDataSource()
    {
        if (listView != null)
        {
            return listView.getDataSource();
        }
        return null;

    }

    /**
     * Item type 0 fits the single type reported by getViewTypeCount, so all rows share one item
     * view type.
     */
    protected int getItemType(int position, T t, int viewTypeCount)
    {
        return 0;
    }

    @Override
    protected View getLayoutView()
    {
        listView = new LoadingListViewWithoutPullInternal(this, getContext());
        return listView;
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
        return listView.getModel();
    }

    protected int getPullMode()
    {
        return 1;
    }

    protected int getViewTypeCount()
    {
        return 1;
    }

    protected void onPageLoaded(Entity<BaseArrayData<T>> e, PageType type)
    {

    }

    protected boolean isHeaderEnabled()
    {
        return true;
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
        if (listView != null)
        {
            listView.setDataSource(data);
        }
    }

}
