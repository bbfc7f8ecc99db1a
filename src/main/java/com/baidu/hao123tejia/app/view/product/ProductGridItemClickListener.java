/*
 * Handles a tap on a grid row's left cell. It runs the product's own click handler, if it has one,
 * with the tapped view, then logs a statistics event named from the row's categoryId.
 */
package com.baidu.hao123tejia.app.view.product;

import android.text.TextUtils;
import android.view.View;

import com.baidu.hao123tejia.util.StatNameUtils;
import com.baidu.hao123tejia.external.kpi.KPIUtils;

class ProductGridItemClickListener implements View.OnClickListener
{
    final ProductGridItem gridItem;

    ProductGridItemClickListener(ProductGridItem gridItem)
    {
        this.gridItem = gridItem;
    }

    @Override
    public void onClick(View v)
    {
        // 在调用活动的请求中，将当前视图传过去，供自己使用
        if (gridItem.mDataItem.onclick != null) {
            gridItem.mDataItem.onclick.onClick(v);
        }

        // With a null or empty categoryId no event is logged, though the product's handler has
        // already run.
        if (!TextUtils.isEmpty(gridItem.categoryId)) {
            KPIUtils.statOnEvent(gridItem.mContext, "click_list_"
                    + StatNameUtils.getStatName(gridItem.categoryId));
        }
    }
}
