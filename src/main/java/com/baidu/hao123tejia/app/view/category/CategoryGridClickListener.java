/*
 * Click handler for one category grid cell that forwards to the cell's grid listener, or to the
 * bound item's own onclick when no listener is set.
 */
package com.baidu.hao123tejia.app.view.category;

import android.view.View;

class CategoryGridClickListener implements View.OnClickListener{
    
    final CategoryGridItemView itemView;
    CategoryGridClickListener(CategoryGridItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The grid listener wins over the item's onclick. When neither is set the click does
        // nothing.
        if (itemView.listener != null) {
            itemView.listener.onItemClick(itemView.mPosition, v);
        } else if (itemView.mDataItem.onclick != null) {
            itemView.mDataItem.onclick.onClick(v);
        }
    }

}
