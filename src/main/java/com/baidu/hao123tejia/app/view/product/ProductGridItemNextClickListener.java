/*
 * Handles a tap on a grid row's right cell. It acts on the paired product in next rather than the
 * row's own product, then logs the same statistics event as the left cell.
 */
package com.baidu.hao123tejia.app.view.product;

import android.text.TextUtils;
import android.view.View;

import com.baidu.hao123tejia.util.StatNameUtils;
import com.baidu.hao123tejia.external.kpi.KPIUtils;

class ProductGridItemNextClickListener implements View.OnClickListener
{
    final ProductGridItem gridItem;

    ProductGridItemNextClickListener(ProductGridItem gridItem)
    {
        this.gridItem = gridItem;
    }

    @Override
    public void onClick(View v)
    {
        // When the list has an odd number of products, the last row has no partner. Its right cell
        // is invisible, and this check returns without running a handler or logging.
        if (gridItem.mDataItem.next == null) {
            return;
        }

        // 在调用活动的请求中，将当前视图传过去，供自己使用
        if (gridItem.mDataItem.next.onclick != null) {
            gridItem.mDataItem.next.onclick.onClick(v);
        }

        if (!TextUtils.isEmpty(gridItem.categoryId)) {
            KPIUtils.statOnEvent(gridItem.mContext, "click_list_"
                    + StatNameUtils.getStatName(gridItem.categoryId));
        }
    }
}
