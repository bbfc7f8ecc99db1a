/*
 * Grid view placed inside the pull-to-refresh wrapper that defers nearly every choice to the
 * owning LoadingGridView, which it reaches through the wrapper's loadingGridView field: the data
 * model, item layouts and data binding, view types and paging. Its load callbacks first run the
 * base behavior and then move the owner between its loading, blank, error and successful states.
 * The full-screen loading, blank and error states are used only for the first page while the grid
 * is still empty, so a refresh over existing items keeps them visible.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.MToast;
import com.bralaren.framework.widget.layoutview.ILayoutView;
import com.bralaren.framework.widget.pulltorefresh.adapterview.widthmode.PullToRefreshGridView;

public class LoadingGridViewInternal extends PullToRefreshGridView.InternalGridView {

    /**
     * Wrapper that created this grid; every call to the owner goes through its loadingGridView
     * field.
     */
    final LoadingGridViewPullToRefresh pullToRefreshGridView;

    public LoadingGridViewInternal(LoadingGridViewPullToRefresh pullToRefreshGridView, Context context, AttributeSet attrs) {
        super(pullToRefreshGridView, context, attrs);
        this.pullToRefreshGridView = pullToRefreshGridView;
    }

    @Override
    protected BaseListModel createMode() {
        return pullToRefreshGridView.loadingGridView.createModel();
    }

    @Override
    protected boolean enabledLoadNextPage() {
        return pullToRefreshGridView.loadingGridView.enabledLoadNextPage();
    }

    @Override
    protected boolean getAlwaysShowHeaderOnRefresh() {
        // Fixed here rather than asked of the owner, unlike the other hooks.
        return false;
    }

    @Override
    protected IDataContext getDatabindingView(int viewType, Object dataItem, int position) {
        return pullToRefreshGridView.loadingGridView.getItemDatabindingView(viewType, dataItem, position);
    }

    @Override
    protected int getLayoutResId(int viewType, Object dataItem, int position) {
        return pullToRefreshGridView.loadingGridView.getItemLayoutResId(viewType, dataItem, position);
    }

    @Override
    protected ILayoutView getLayoutView(int viewType, Object dataItem, int position) {
        return pullToRefreshGridView.loadingGridView.getItemLayoutView(viewType, dataItem, position);
    }

    @Override
    protected int getListViewType() {
        return pullToRefreshGridView.loadingGridView.getListViewType();
    }

    @Override
    protected int getLoadMoreMode() {
        return pullToRefreshGridView.loadingGridView.getLoadMoreMode();
    }

    @Override
    protected int getViewTypeCount() {
        return pullToRefreshGridView.loadingGridView.getViewTypeCount();
    }

    @Override
    protected void initializeGridView() {
        super.initializeGridView();
        setDrawSelectorOnTop(true);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(true);
        hideFadingEdge();

        // The owner hook runs last, so its settings win over the defaults set just above.
        pullToRefreshGridView.loadingGridView.onInitGridView(this);

    }

    protected void onBeginLoad(boolean isFirstPage) {
        super.onBeginLoad(isFirstPage);
        // Only a first-page load into an empty grid shows the loading state; for example, a
        // refresh over 20 items keeps those items on screen.
        if (isFirstPage && getAdapterCount() < 1)
            pullToRefreshGridView.loadingGridView.gotoLoading();
    }

    protected void onLoadBlank(Entity result, PageType pageType) {
        super.onLoadBlank(result, pageType);
        if (pageType == PageType.FirstPage && getAdapterCount() < 1)
            pullToRefreshGridView.loadingGridView.gotoBlank();
    }

    protected void onLoadError(Entity result, PageType pageType) {
        super.onLoadError(result, pageType);
        // An empty grid on the first page shows the error state; any other failure, such as a next
        // page, shows a short toast instead, unless the status is NETINVALID or the owner's
        // resource id is not positive.
        if (pageType == PageType.FirstPage && getAdapterCount() < 1) {
            pullToRefreshGridView.loadingGridView.gotoError();
        } else if (result.getEntityStatus() != Entity.NETINVALID) {
            int resId = pullToRefreshGridView.loadingGridView.getLoadErrResId();
            if (resId > 0) {
                MToast.showToastMessage(resId, Toast.LENGTH_SHORT);
            }
        }
    }

    protected void onLoadSucc(Entity result, PageType pageType) {
        super.onLoadSucc(result, pageType);
        // Called for every page that succeeds, not only the first, so the owner's success state is
        // set after each one.
        pullToRefreshGridView.loadingGridView.gotoSuccessful();
    }

    protected boolean scrollToEdgeOnGetCacheData() {
        return pullToRefreshGridView.loadingGridView.scrollToEdgeOnGetCacheData();
    }

    protected boolean scrollToEdgeOnGetFirstPage() {
        return pullToRefreshGridView.loadingGridView.scrollToEdgeOnGetFirstPage();
    }

}
