/*
 * ListView variant that shows every row as a two-product grid row, whatever the list mode. Its
 * layout wraps a ProductListGridContainer, which always pairs products, so each row entity can
 * carry a partner in next.
 */
package com.baidu.hao123tejia.app.view.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.bralaren.framework.widget.layoutview.ILayoutView;

public class ProductListView extends ListView
{
    public ProductListView(Context context)
    {
        super(context);
    }

    public ProductListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected ILayoutView<ProductEntity> createItemView(int position,
                                                 ProductEntity item,
                                                 int type)
    {
        ILayoutView<ProductEntity> view = null;

        // Both row types build grid rows, matching the container's unconditional pairing; any
        // other type returns null.
        switch (type) {
            case 0:
            case 1:
                view = new ProductGridItem(mContext);
                break;
        }

        return view;
    }

    @Override
    protected View getLayoutView()
    {
        // Replaces the parent's layout so the inner list is the always-paired grid container.
        refreshView = new ProductListViewLayout(this, getContext());
        return refreshView;
    }
}
