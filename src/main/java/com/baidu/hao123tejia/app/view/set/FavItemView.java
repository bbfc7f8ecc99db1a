/*
 * Product list item for the favorites screen. A tap on its image runs the item's own onclick
 * handler. A long press on the item or its image starts the delete confirmation, which ends in the
 * removeListener passed in by the list.
 */
package com.baidu.hao123tejia.app.view.set;

import android.content.Context;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.view.product.ProductListItem;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.imageview.MThumbImageView;

public class FavItemView extends ProductListItem {

    @ViewInject(R.id.img)
    private MThumbImageView image;
    RemoveFavListener removeListener;
    
    public FavItemView(Context context,RemoveFavListener removeListener) {
        super(context);
        this.removeListener=removeListener;
    }

    /**
     * One listener instance serves both the row and its image.
     */
    private View.OnLongClickListener longClickListener=new FavItemLongClickListener(this);

    
    @Override
    protected void onApplyData() {
        super.onApplyData();
        image.setOnClickListener(((ProductEntity) mDataItem).onclick);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // Long-press deletion is wired only when the item has data, because the delete path casts
        // and passes mDataItem.
        if(mDataItem!=null){
            this.setOnLongClickListener(longClickListener);
            image.setOnLongClickListener(longClickListener);
        }
    }
}
