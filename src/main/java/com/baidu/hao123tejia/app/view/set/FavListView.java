/*
 * Favorites list that loads through FavoriteListModel only for logged-in users, builds FavItemView
 * rows that share one remove listener, and shows FavBlankView when it is empty. A delete runs from
 * a FavItemView long press, through the confirm dialog and FavRemoveListener, into removeFavorite.
 * There the row is removed locally, CollectModel sends the request, and FavRemoveCallback shows a
 * toast with the result. Paired layout is turned off for this list.
 */
package com.baidu.hao123tejia.app.view.set;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.model.CollectModel;
import com.baidu.hao123tejia.app.model.FavoriteListModel;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.baidu.hao123tejia.app.view.product.ListView;
import com.baidu.hao123tejia.widget.ErrorView;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.utils.HttpUtils;
import com.bralaren.framework.widget.layoutview.ILayoutView;

import java.util.ArrayList;

public class FavListView extends ListView {

    private CollectModel removeTask;
    private RemoveFavListener removeListener = new FavRemoveListener(this);
    
    public FavListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ILayoutView<ProductEntity> createItemView(int viewType, ProductEntity dataItem, int position) {
        return new FavItemView(mContext,removeListener);
    }

    @Override
    protected BaseListModel<ProductEntity> createListModel() {
        return new FavoriteListModel((ITaskContext) mContext);
    }
    
    @Override
    public void onApplyLoadingData() {
        // When the user is logged out, loading is skipped entirely.
        if (UserEntity.get().isLogin()) {
            super.onApplyLoadingData();
        }
    }

    @Override
    protected void onBindListener() {
        if (ErrorView != null) {
            ((ErrorView) ErrorView).setActionCallback(new FavRefreshListener(this));
        }
    }

    void removeFavorite(ProductEntity entity) {
        // With no network nothing is removed; only a toast is shown.
        if (!HttpUtils.isNetWorkConnected(mContext)) {
            showToastMessage(R.string.network_invalid);
        } else {
            // The row is removed before the request is sent, and the callback only shows a toast
            // for the result.
            removeItem(entity);
            if (removeTask == null) {
                // Created on first use and reused for later removals.
                removeTask = new CollectModel(null);
            }
            removeTask.removeCollect(entity.id, new FavRemoveCallback(this));
        }
    }

    @Override
    protected int getViewTypeCount() {
        return 1;
    }
    
    /**
     * Removes only the first row whose id matches, then resets the data source, and switches to
     * the blank view once no rows remain; a null data source returns early. id must be non-null.
     */
    public void removeById(String id){
        ArrayList<ProductEntity> data=getDataSource();
        if (data == null) {
            return;
        }
        for(int i=0;i<data.size();i++){
            if(id.equals(data.get(i).id)){
                data.remove(i);
                break;
            }
        }
        setDataSource(data);
        if(data.size()<1){
            gotoBlank();
        }
        
    }

    @Override
    public boolean isPairedLayoutEnabled() {
        return false;
    }

    @Override
    protected View getBlankView() {
       return new FavBlankView(mContext);
    }

    
}
