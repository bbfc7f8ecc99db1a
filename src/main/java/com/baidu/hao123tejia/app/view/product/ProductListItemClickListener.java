/*
 * Handles a tap on a list row. It runs the product's own click handler, if it has one, with the
 * tapped view, then logs a statistics event named from the row's categoryId.
 */
package com.baidu.hao123tejia.app.view.product;

import android.text.TextUtils;
import android.view.View;

import com.baidu.hao123tejia.util.StatNameUtils;
import com.baidu.hao123tejia.external.kpi.KPIUtils;

class ProductListItemClickListener implements View.OnClickListener
{
    final ProductListItem item;

    ProductListItemClickListener(ProductListItem item)
    {
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        // 在调用活动的请求中，将当前视图传过去，供自己使用
        if (item.mDataItem.onclick != null) {
            item.mDataItem.onclick.onClick(v);
        }

        // With a null or empty categoryId no event is logged.
        if (!TextUtils.isEmpty(item.categoryId)) {
            KPIUtils.statOnEvent(item.mContext, "click_list_"
                    + StatNameUtils.getStatName(item.categoryId));
        }
    }
}
