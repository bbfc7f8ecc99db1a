/*
 * Click handler for the left product of an exclusive grid row. It records which sale the click
 * belongs to, then either asks the list to show the row's layer or runs the product's onclick.
 */
package com.baidu.hao123tejia.app.view.exclusive;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;

class ExclusiveBuyClickListener implements View.OnClickListener{
    
    final ExclusiveGridItemView itemView;
    ExclusiveBuyClickListener(ExclusiveGridItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // A product with today set counts as "zx_now", any other as "zx_next". The event is sent
        // even when the click goes no further.
        if (itemView.mDataItem.today != null) {
            KPIUtils.statOnEvent(itemView.mContext, "zx_now");
        } else {
            KPIUtils.statOnEvent(itemView.mContext, "zx_next");
        }
        
        // A product that cannot be bought shows a layer at this row, with leftClick false, and
        // only when a listener is set. A buyable product runs its own onclick.
        if (!itemView.mDataItem.canBuy()) {
            if (itemView.listener != null) {
                itemView.listener.showLayer(itemView.mPosition, false);
            } 
        } else {
            itemView.mDataItem.onclick.onClick(v);
        }
    }

}
