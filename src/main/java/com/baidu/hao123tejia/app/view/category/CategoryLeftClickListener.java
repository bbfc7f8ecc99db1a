/*
 * Click handler for one entry in the left category column: selects the entry through the column's
 * listener or runs the item's onclick, then records a stat event.
 */
package com.baidu.hao123tejia.app.view.category;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.baidu.hao123tejia.util.StatNameUtils;

class CategoryLeftClickListener implements View.OnClickListener{
    
    final CategoryLeftItemView itemView;
    CategoryLeftClickListener(CategoryLeftItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // A set listener takes priority. The item's onclick is used only when there is no
        // listener, and only if it is non-null.
        if (itemView.listener != null) {
            itemView.listener.onItemSelected(itemView.mPosition);
        } else {
            if (itemView.mDataItem.onclick != null) {
                itemView.mDataItem.onclick.onClick(v);
            }
        }

        // The event is sent in every case, named "class_" plus the stat name derived from the
        // label's current text rather than from the data item.
        KPIUtils.statOnEvent(itemView.mContext, "class_" + StatNameUtils.getStatName(itemView.nameText.getText().toString()));
    }

}
