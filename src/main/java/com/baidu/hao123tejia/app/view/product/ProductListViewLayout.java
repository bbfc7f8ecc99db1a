/*
 * Pull-to-refresh wrapper for ProductListView whose inner list is a ProductListGridContainer. It
 * keeps the ProductListView as owner so the container and its scroll listener can reach
 * isPairedLayoutEnabled and listViewListener through owner.owner.
 */
package com.baidu.hao123tejia.app.view.product;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.widget.LoadingListViewPullToRefresh;
import com.bralaren.framework.widget.adapterview.withmode.MListView;

public class ProductListViewLayout extends LoadingListViewPullToRefresh
{

    final ProductListView owner;

    public ProductListViewLayout(ProductListView listView, Context context)
    {
        super(listView, context);
        owner = listView;
    }

    @Override
    protected MListView<ProductEntity> createMListView(Context context,
                                                       AttributeSet attrs)
    {
        return new ProductListGridContainer(this, context, attrs);
    }
}
