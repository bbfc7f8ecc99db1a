/*
 * A long press on a favorite item opens a confirm dialog whose confirm button runs
 * ConfirmDeleteListener; returning true consumes the long press.
 */
package com.baidu.hao123tejia.app.view.set;

import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.dialog.DialogUtils;

class FavItemLongClickListener implements View.OnLongClickListener{

    final FavItemView itemView;
    
    FavItemLongClickListener(FavItemView itemView){
        this.itemView=itemView;
    }
    @Override
    public boolean onLongClick(View v) {
        DialogUtils.showConfirmDialog(itemView.mContext, R.string.confirmdelfav,new ConfirmDeleteListener(this));
        return true;
    }

}
