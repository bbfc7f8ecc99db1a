/*
 * Grid view with no pull-to-refresh wrapper that hands the model, item views, data binding, view
 * types and paging choices to its owning LoadingGridViewWithoutPull. Its load callbacks run the
 * base behavior and then switch the owner's loading, blank, error or successful state. The
 * full-screen states are used only for the first page of an empty grid, and later failures become
 * a toast. Some hooks map to owner methods under other names, such as getLayoutResId to
 * getItemType and scrollToEdgeOnGetCacheData to isHeaderEnabled.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.widget.Toast;

import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.MToast;
import com.bralaren.framework.widget.adapterview.withmode.MGridView;
import com.bralaren.framework.widget.layoutview.ILayoutView;

public class LoadingGridViewWithoutPullInternal extends MGridView {
    /**
     * Also set in initializeGridView, which the super constructor calls before any other hook,
     * so this is not final and has no initializer.
     */
    LoadingGridViewWithoutPull loadingGridViewWithoutPull;

    LoadingGridViewWithoutPullInternal(LoadingGridViewWithoutPull loadingGridViewWithoutPull, Context context) {
        super(context);
        this.loadingGridViewWithoutPull = loadingGridViewWithoutPull;
    }

    @Override
    protected BaseListModel createMode() {
        return loadingGridViewWithoutPull.createModel();
    }

    @Override
    protected boolean enabledLoadNextPage() {
        return loadingGridViewWithoutPull.isLoadMoreEnabled();
    }

    @Override
    protected IDataContext getDatabindingView(int viewType, Object dataItem, int position) {
        return loadingGridViewWithoutPull.createDataContext(viewType, dataItem, position);
    }

    @Override
    protected int getLayoutResId(int viewType, Object dataItem, int position) {
        return loadingGridViewWithoutPull.getItemType(viewType, dataItem, position);
    }

    @Override
    protected ILayoutView getLayoutView(int viewType, Object dataItem, int position) {
        return loadingGridViewWithoutPull.createItemView(viewType, dataItem, position);
    }

    @Override
    protected int getListViewType() {
        return loadingGridViewWithoutPull.getListViewType();
    }

    @Override
    protected int getLoadMoreMode() {
        return loadingGridViewWithoutPull.getLoadMoreMode();
    }

    @Override
    protected int getViewTypeCount() {
        return loadingGridViewWithoutPull.getViewTypeCount();
    }

    @Override
    protected void initializeGridView() {
        // The owner is read from LoadingLayout.building before anything else, because the lines
        // below, ending with configureGridView, call into it.
        loadingGridViewWithoutPull = (LoadingGridViewWithoutPull) LoadingLayout.building;
        super.initializeGridView();
        setDrawSelectorOnTop(true);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(true);
        hideFadingEdge();

        // Runs after the defaults above, so the owner's settings take precedence.
        loadingGridViewWithoutPull.configureGridView(this);

    }

    protected void onBeginLoad(boolean isFirstPage) {
        super.onBeginLoad(isFirstPage);
       // A first page loading into an empty grid shows the loading state; loads made while items
       // are already shown keep them visible.
       if (isFirstPage && getAdapterCount() < 1)
            loadingGridViewWithoutPull.gotoLoading();
    }

    protected void onLoadBlank(Entity result, PageType pageType) {
        super.onLoadBlank(result, pageType);
        if (pageType == PageType.FirstPage && getAdapterCount() < 1)
            loadingGridViewWithoutPull.gotoBlank();
    }

    protected void onLoadError(Entity result, PageType pageType) {
        super.onLoadError(result, pageType);
        // Example: a failed first page with 0 items shows the error state, while a failed later
        // page whose status is not NETINVALID shows a toast if the owner's resource id is above 0.
        if (pageType == PageType.FirstPage && getAdapterCount() < 1) {
            loadingGridViewWithoutPull.gotoError();
        } else if (result.getEntityStatus() != Entity.NETINVALID) {
            int resId = loadingGridViewWithoutPull.getLoadErrResId();
            if (resId > 0) {
                MToast.showToastMessage(resId, Toast.LENGTH_SHORT);
            }
        }
    }

    protected void onLoadSucc(Entity result, PageType pageType) {
        super.onLoadSucc(result, pageType);
        // Runs for every page that succeeds, so the owner's success state follows each one.
        loadingGridViewWithoutPull.gotoSuccessful();
    }

    protected boolean scrollToEdgeOnGetCacheData() {
        return loadingGridViewWithoutPull.isHeaderEnabled();
    }

    protected boolean scrollToEdgeOnGetFirstPage() {
        return loadingGridViewWithoutPull.isLoadMoreEnabled();
    }
}
