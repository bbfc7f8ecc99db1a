/*
 * On tap, hides a grid item's right layer and clears the isShowLayer flag on the item's next slot
 * to match.
 */
package com.baidu.hao123tejia.app.view.exclusive;

import android.view.View;

class NextLayerCloseListener implements View.OnClickListener {
    final ExclusiveGridItemView holder;

    NextLayerCloseListener(ExclusiveGridItemView holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.rightLayer.setVisibility(View.GONE);
        holder.mDataItem.next.isShowLayer = false;
    }
}
