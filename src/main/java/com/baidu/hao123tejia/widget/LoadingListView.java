package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.adapterview.withmode.MListView;
import com.bralaren.framework.widget.layoutview.ILayoutView;
import com.bralaren.framework.widget.pulltorefresh.PullToRefreshBase;
import com.bralaren.framework.widget.pulltorefresh.adapterview.widthmode.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Pull-to-refresh paged list on LoadingLayout. Its inner list (a ListViewContainer) takes the
 * model, rows and view types from the hooks here, and switches this layout between loading,
 * blank, error and content as pages load.
 */
public abstract class LoadingListView<T> extends LoadingLayout
{
    /**
     * The pull-to-refresh container made by getLayoutView. It is set while the super constructor
     * runs, so it has no initializer.
     */
    protected PullToRefreshListView<T> refreshView;

    public LoadingListView(Context context)
    {
        super(context);
    }

    public LoadingListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Model the inner list loads its pages from.
     */
    protected abstract BaseListModel<T> createListModel();

    protected abstract ILayoutView<T> createItemView(int position, T item, int viewType);

    /** Called once the inner list is set up, before it gets its adapter. */
    protected void onListViewCreated(MListView<T> listView)
    {
    }

    /** Called with each page loaded with rows: cached, first or next. */
    protected void onDataLoaded(Entity<BaseArrayData<T>> entity, PageType pageType)
    {
    }

    protected int getListViewType()
    {
        return MListView.LISTVIEW_TYPE_VIEW;
    }

    /**
     * Number of distinct viewType values createItemView is given.
     */
    protected int getViewTypeCount()
    {
        return 1;
    }

    protected int getPullMode()
    {
        return PullToRefreshBase.MODE_PULL_DOWN;
    }

    /**
     * False also turns off loading the next page at the list's end, through enabledLoadNextPage.
     */
    protected boolean isPageable()
    {
        return true;
    }

    /** Reaching the end of the list loads the next page. */
    protected boolean enabledLoadNextPage()
    {
        return isPageable();
    }

    @Override
    protected View getLayoutView()
    {
        // Called while the super constructor runs: subclass field initializers have not run yet,
        // either here or in onListViewCreated.
        refreshView = new LoadingListViewPullToRefresh(this, getContext());
        return refreshView;
    }

    private MListView<T> list()
    {
        // refreshView is null until getLayoutView has run.
        return refreshView.getRefreshableView();
    }

    /** Loads the first page, the cached copy first. */
    @Override
    public void onApplyLoadingData()
    {
        list().getFirstPage();
    }

    public void loadFirstPage()
    {
        // Same load as onApplyLoadingData: cached copy first.
        list().getFirstPage();
    }

    /** Loads the first page again from the network. */
    public void refresh()
    {
        list().getFirstPage(false);
    }

    public BaseListModel<T> getMode()
    {
        return list().getModel();
    }

    public ArrayList<T> getDataSource()
    {
        return list().getDataSource();
    }

    public void setDataSource(ArrayList<T> data)
    {
        list().setDataSource(data);
    }

    public void clearData()
    {
        list().clearData();
    }

    /** Empties the list and shows the loading view, before a new query loads. */
    public void resetList()
    {
        clearData();
        gotoLoading();
    }

    public void addItem(int index, T item)
    {
        // The state view gives way to the rows only when the item was really added.
        if (list().addData(index, item))
        {
            gotoSuccessful();
        }
    }

    @SuppressWarnings("unchecked")
    public void removeItem(Object item)
    {
        // Blank only when this removal emptied the list; an item not in the list changes nothing.
        if (list().removeData((T) item) && getDataSource().isEmpty())
        {
            gotoBlank();
        }
    }

    public void scrollToTop()
    {
        list().setSelection(0);
    }

    /** Binds the rows again after the grid/list mode changed. */
    public void switchMode()
    {
        setDataSource(getDataSource());
    }
}
