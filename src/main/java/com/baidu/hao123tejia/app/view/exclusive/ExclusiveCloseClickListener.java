/*
 * On tap, hides a grid item's left layer and clears the item's isShowLayer flag so the stored
 * state matches the hidden view.
 */
package com.baidu.hao123tejia.app.view.exclusive;

import android.view.View;

class ExclusiveCloseClickListener implements View.OnClickListener {
    final ExclusiveGridItemView holder;

    ExclusiveCloseClickListener(ExclusiveGridItemView holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.leftLayer.setVisibility(View.GONE);
        holder.mDataItem.isShowLayer = false;
    }
}
