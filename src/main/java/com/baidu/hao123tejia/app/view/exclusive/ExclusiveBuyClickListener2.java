/*
 * Handles taps on a grid item's next (right-hand) slot. It records a stats event, then either runs
 * the slot's own purchase click or asks the adapter callback to show the right layer.
 */
package com.baidu.hao123tejia.app.view.exclusive;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;

class ExclusiveBuyClickListener2 implements View.OnClickListener {
    final ExclusiveGridItemView holder;

    ExclusiveBuyClickListener2(ExclusiveGridItemView holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing when the item has no next slot.
        if (holder.mDataItem.next != null) {
            /***** 右边的场次 *******/
            if (holder.mDataItem.today != null) {
                // The event name depends on whether a today slot is also present.
                KPIUtils.statOnEvent(holder.mContext, "zx_now");
            } else {
                KPIUtils.statOnEvent(holder.mContext, "zx_next");
            }

            // A next slot that cannot be bought shows the right layer instead of running the
            // slot's onclick.
            if (!holder.mDataItem.next.canBuy()) {
                if (holder.listener != null) {
                    holder.listener.showLayer(holder.mPosition, true);
                }
            } else {
                // 正常点击跳购买页
                holder.mDataItem.next.onclick.onClick(v);
            }
        }
    }
};
