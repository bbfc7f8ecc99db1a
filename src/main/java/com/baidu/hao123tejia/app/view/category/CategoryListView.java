/*
 * List view that hands every data, layout and paging decision to a
 * LoadingListViewWithoutPullCallBack owner and reports load results back to it. Loading, blank and
 * error states switch the owner's full-screen layout only for the first page while the list is
 * still empty; later failures show at most a toast. Each state change is also forwarded to the
 * owner's dataCallBack when one is set. Success always moves the owner to its success state and
 * passes the entity on.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.widget.Toast;

import com.baidu.hao123tejia.widget.LoadingLayout;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.MToast;
import com.bralaren.framework.widget.adapterview.withmode.MListView;
import com.bralaren.framework.widget.layoutview.ILayoutView;

public class CategoryListView extends MListView {
    
    /** Set in initializeListView, which the super constructor calls before any other hook. */
    LoadingListViewWithoutPullCallBack owner;
    
    /**
     * The assignment below runs after super(context) returns, so it overwrites the owner that
     * initializeListView took from LoadingLayout.building with the one passed in.
     */
    CategoryListView(LoadingListViewWithoutPullCallBack owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected BaseListModel createMode() {
        // This and the overrides that follow just delegate to the owner, so the owner must be
        // usable before the base class first asks for a model or a layout.
        return owner.createModel();
    }

    @Override
    protected IDataContext getDatabindingView(int position, Object obj, int type) {

        return  owner.createDataContext(position, obj, type);
    }

    @Override
    protected int getLayoutResId(int position, Object obj, int type) {
        
        return owner.getItemViewType(position, obj, type);
    }

    @Override
    protected ILayoutView getLayoutView(int position, Object obj, int type) {
        
        return owner.createItemView(position, obj, type);
    }

    @Override
    protected int getListViewType() {
        
        return owner.getListViewType();
    }

    @Override
    protected int getLoadMoreMode() {
        
        return owner.getLoadMoreMode();
    }

    @Override
    protected int getViewTypeCount() {
        
        return owner.getViewTypeCount();
    }
    
    @Override
    protected void initializeListView() {
        // This cast fails if LoadingLayout.building is not a LoadingListViewWithoutPullCallBack
        // when this list is built.
        owner = (LoadingListViewWithoutPullCallBack) LoadingLayout.building;
        super.initializeListView();
        
        // Selector on top, no dividers, vertical scroll bar only, no fading edge.
        setDrawSelectorOnTop(true);
        setDividerHeight(0);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(true);
        hideFadingEdge();
        
        // The owner is told only after the base setup and the styling above are done.
        owner.onListViewCreated(this);
    }
    
    @Override
    protected boolean specialFooterView() {
        return true;
    }

    @Override
    protected void onBeginLoad(boolean firstPage) {
        super.onBeginLoad(firstPage);
        // Example: loading page one into a list with zero rows shows the owner's loading screen.
        // Reloading while rows are shown, or loading a later page, leaves the list visible.
        if (firstPage && getAdapterCount() < 1) {
            owner.gotoLoading();
            if (owner.dataCallBack != null) {
                owner.dataCallBack.onBeginLoad();
            }
        }
    }

    @Override
    protected void onLoadBlank(Entity entity, PageType pageType) {
        super.onLoadBlank(entity, pageType);
        // A blank later page, or a blank page one over existing rows, keeps the current rows and
        // notifies nobody.
        if (pageType == PageType.FirstPage && getAdapterCount() < 1) {
            owner.gotoBlank();
            if (owner.dataCallBack != null) {
                owner.dataCallBack.onLoadBlank();
            }
        }
    }

    @Override
    protected void onLoadError(Entity entity, PageType pageType) {
        super.onLoadError(entity, pageType);
        
        // Only an empty list gets the full-screen error. Otherwise the rows stay and the else
        // branch decides whether a toast appears.
        if (pageType == PageType.FirstPage && getAdapterCount() < 1) {
            owner.gotoError();
            if (owner.dataCallBack != null) {
                owner.dataCallBack.onLoadError();
            }
        } else {
            // No toast for NETINVALID. None either when the owner returns no message
            // resource (id 0 or less).
            if (entity.getEntityStatus() != Entity.NETINVALID) {
                int msgId = owner.getLoadErrResId();
                if (msgId > 0) {
                    MToast.showToastMessage(msgId, Toast.LENGTH_SHORT);
                }
            }
        }
    }
    
    
    @Override
    protected void onLoadSucc(Entity entity, PageType pageType) {
        super.onLoadSucc(entity, pageType);
        // Unlike the other states, success is not limited to the first page or to an empty list.
        owner.gotoSuccessful();
        owner.onPageLoaded(entity, pageType);
        if (owner.dataCallBack != null) {
            owner.dataCallBack.onLoadSucc();
        }
    }

    @Override
    protected boolean enabledLoadNextPage() {
        // Next-page loading follows the owner's isPullEnabled.
        return owner.isPullEnabled();
    }
    
    @Override
    protected boolean scrollToEdgeOnGetCacheData() {
        // The cache-data scroll follows isAutoLoadEnabled and the first-page scroll follows
        // isLoadMoreEnabled. Each flag maps one to one.
        return owner.isAutoLoadEnabled();
    }
    
    @Override
    protected boolean scrollToEdgeOnGetFirstPage() {
        return owner.isLoadMoreEnabled();
    }

}
