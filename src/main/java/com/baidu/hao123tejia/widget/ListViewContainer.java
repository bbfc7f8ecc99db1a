/*
 * Every model, row view, view type and paging hook of the list is forwarded to the LoadingListView
 * taken in initializeListView. Load callbacks first let the pull-to-refresh list do its own
 * handling. They then change the owner's state view only when the first page meets an empty
 * adapter.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.MToast;
import com.bralaren.framework.widget.layoutview.ILayoutView;
import com.bralaren.framework.widget.pulltorefresh.adapterview.widthmode.PullToRefreshListView;

/**
 * The inner list of a LoadingListView: the model, rows and view types come from the owner, and
 * load events switch the owner between loading, blank, error and content.
 */
public class ListViewContainer extends PullToRefreshListView.InternalListView
{
    /**
     * Set in initializeListView, which the super constructor calls before any other hook; so it
     * has no initializer.
     */
    private LoadingListView owner;

    public ListViewContainer(LoadingListViewPullToRefresh layout, Context context, AttributeSet attrs)
    {
        // Qualified superclass constructor call: the inner list class needs the pull-to-refresh
        // layout as its enclosing instance.
        layout.super(context, attrs);
    }

    @Override
    protected void initializeListView()
    {
        // Reads whatever LoadingLayout.building holds at this point; it must be a LoadingListView,
        // or the cast throws.
        owner = (LoadingListView) LoadingLayout.building;
        super.initializeListView();
        setDrawSelectorOnTop(true);
        setDividerHeight(0);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(true);
        hideFadingEdge();
        // Runs after the list's own setup and the styling above, so the owner sees the finished
        // list.
        owner.onListViewCreated(this);
    }

    @Override
    protected BaseListModel createMode()
    {
        return owner.createListModel();
    }

    @Override
    protected ILayoutView getLayoutView(int position, Object data, int viewType)
    {
        return owner.createItemView(position, data, viewType);
    }

    @Override
    protected int getListViewType()
    {
        return owner.getListViewType();
    }

    @Override
    protected int getViewTypeCount()
    {
        return owner.getViewTypeCount();
    }

    @Override
    protected boolean enabledLoadNextPage()
    {
        return owner.enabledLoadNextPage();
    }

    /** The pull header shows on a reload only while rows are on screen. */
    @Override
    protected boolean getAlwaysShowHeaderOnRefresh()
    {
        return false;
    }

    @Override
    protected void onBeginLoad(boolean firstPage)
    {
        super.onBeginLoad(firstPage);
        // With rows already shown, a reload keeps them visible instead of covering them with the
        // loading view.
        if (firstPage && getAdapterCount() < 1)
        {
            owner.gotoLoading();
        }
    }

    @Override
    protected void onLoadBlank(Entity data, PageType type)
    {
        super.onLoadBlank(data, type);
        if (type == PageType.FirstPage && getAdapterCount() < 1)
        {
            owner.gotoBlank();
        }
    }

    @Override
    protected void onLoadError(Entity data, PageType type)
    {
        super.onLoadError(data, type);
        // Example: the first page fails with no rows, so the error view shows; a next page fails
        // while rows show, so a toast appears and the rows stay. A failed cached page or a
        // network-invalid status shows no toast.
        if (type == PageType.FirstPage && getAdapterCount() < 1)
        {
            owner.gotoError();
        }
        else if (type != PageType.CachePage && data.getEntityStatus() != Entity.NETINVALID)
        {
            MToast.showToastMessage(R.string.get_data_err, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onLoadSucc(Entity data, PageType type)
    {
        super.onLoadSucc(data, type);
        // Runs on each success, a cached page included, so cached rows replace the loading view.
        owner.gotoSuccessful();
        owner.onDataLoaded(data, type);
    }
}
