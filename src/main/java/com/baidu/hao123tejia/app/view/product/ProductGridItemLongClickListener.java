/*
 * Long-press handler for grid rows that does nothing except return true, which marks the press as
 * handled.
 */
package com.baidu.hao123tejia.app.view.product;

import android.view.View;

class ProductGridItemLongClickListener implements View.OnLongClickListener
{
    final ProductGridItem gridItem;

    ProductGridItemLongClickListener(ProductGridItem gridItem)
    {
        this.gridItem = gridItem;
    }

    @Override
    public boolean onLongClick(View v)
    {
        return true;
    }
}
