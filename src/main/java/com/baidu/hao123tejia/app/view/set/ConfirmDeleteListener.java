/*
 * Confirm action of the delete-favorite dialog: passes the long-pressed item's data, cast to
 * ProductEntity, to that item's remove listener when one is set.
 */
package com.baidu.hao123tejia.app.view.set;

import android.view.View;

import com.baidu.hao123tejia.app.entity.ProductEntity;

class ConfirmDeleteListener implements View.OnClickListener{

    final FavItemLongClickListener parent;
    ConfirmDeleteListener(FavItemLongClickListener parent){
        this.parent=parent;
    }
    
    @Override
    public void onClick(View v) {
        if (parent.itemView.removeListener != null) {
            parent.itemView.removeListener.remove((ProductEntity)(parent.itemView.mDataItem));
        }
    }

}
