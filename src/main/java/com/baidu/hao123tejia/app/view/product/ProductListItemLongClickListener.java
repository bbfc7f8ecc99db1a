/*
 * Long-press handler for list rows that only returns true, marking the press as handled.
 */
package com.baidu.hao123tejia.app.view.product;

import android.view.View;

class ProductListItemLongClickListener implements View.OnLongClickListener
{
    final ProductListItem item;

    ProductListItemLongClickListener(ProductListItem item)
    {
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v)
    {
        return true;
    }
}
