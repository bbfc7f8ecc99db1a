/*
 * Loading list for the exclusive products page that builds grid rows and headers by view type and
 * loads one page through ExclusiveProductListModel. As the rows' ExclusiveAdapterCallback it
 * reports the row count and marks one product's layer for display. The rows' data source is read
 * from and written back to the inner MListView.
 */
package com.baidu.hao123tejia.app.view.exclusive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hao123tejia.app.entity.ExclusiveProductEntity;
import com.baidu.hao123tejia.app.model.ExclusiveProductListModel;
import com.baidu.hao123tejia.widget.LoadingListView;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.widget.adapterview.withmode.MListView;
import com.bralaren.framework.widget.layoutview.ILayoutView;

import java.util.ArrayList;

public class ListView extends LoadingListView<ExclusiveProductEntity> implements ExclusiveAdapterCallback{

    /**
     * Set by setFloatLayer, which also gives the header this list as its callback.
     */
    GridHeader headerView;
    ExclusiveShareCallback listener;
    
    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ILayoutView<ExclusiveProductEntity> createItemView(int position, ExclusiveProductEntity obj, int type) {
        
        ILayoutView<ExclusiveProductEntity> listItemView = null;
        
        // Types 0 and 1 are product rows and types 2 and 3 are headers. Only the type 2 header
        // gets this list, so only it triggers a refresh when its countdown ends. Any other type
        // returns null.
        switch (type) {
            case 0:
            case 1:
                listItemView = new ExclusiveGridItemView(mContext, this);
                break;
            case 2:
                GridHeader girdHeader = new GridHeader(mContext);
                listItemView = girdHeader;
                girdHeader.setListView(this);
                break;
            case 3:
                listItemView = new GridHeader(mContext);
                break;
        }
        
        return listItemView;
    }

    @Override
    protected BaseListModel<ExclusiveProductEntity> createListModel() {
        // The context is cast to ITaskContext, so this list must live in a context that implements
        // it.
        return new ExclusiveProductListModel((ITaskContext)mContext);
    }

    @Override
    protected boolean enabledLoadNextPage() {
        // Everything comes in one load, with no next page.
        return false;
    }

    @Override
    protected View getLayoutView() {
        // The created view is kept in refreshView, which showLayer and getItemCount read.
        refreshView = new ExclusiveListView(this, getContext());
        return refreshView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showLayer(int position, boolean leftClick) {
        ArrayList<ExclusiveProductEntity> dataSource =
                ((MListView) refreshView.getRefreshableView()).getDataSource();
        
        // Every layer on every row, both halves, is cleared first, so at most one layer shows
        // afterwards.
        for (ExclusiveProductEntity product : dataSource) {
            if (product != null) {
                product.isShowLayer = false;
                if (product.next != null) {
                    product.next.isShowLayer = false;
                }
            }
        }
        
        // With leftClick true the row's next entity is marked, otherwise the row's own entity. A
        // position past the end leaves every layer cleared but does not rebind the list.
        if (position < dataSource.size()) {
            if (leftClick) {
                (dataSource.get(position)).next.isShowLayer = true;
            } else {
                (dataSource.get(position)).isShowLayer = true;
            }
            ((MListView) refreshView.getRefreshableView()).setDataSource(dataSource);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until the inner list view exists.
        return (refreshView.getRefreshableView() != null) ?
                ((MListView) refreshView.getRefreshableView()).getAdapterCount() : 0;
    }

    @Override
    protected int getListViewType() {
        return 0;
    }

    @Override
    protected int getViewTypeCount() {
        // Matches the four view types, 0 to 3, handled in createItemView.
        return 4;
    }

    public void setFloatLayer(GridHeader headerView) {
        this.headerView = headerView;
        this.headerView.setListView(this);
    }

    public void setListViewListener(ExclusiveShareCallback listener) {
        this.listener = listener;
    }

}
