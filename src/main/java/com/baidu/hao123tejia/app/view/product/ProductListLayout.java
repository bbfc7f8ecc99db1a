/*
 * Pull-to-refresh wrapper for ListView whose inner list is a ProductListContainer. It keeps the
 * ListView as owner so the container and its scroll listener can reach isPairedLayoutEnabled and
 * listViewListener through owner.owner.
 */
package com.baidu.hao123tejia.app.view.product;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.widget.LoadingListViewPullToRefresh;
import com.bralaren.framework.widget.adapterview.withmode.MListView;

public class ProductListLayout extends LoadingListViewPullToRefresh
{

    final ListView owner;

    public ProductListLayout(ListView listView, Context context)
    {
        super(listView, context);
        owner = listView;
    }

    @Override
    protected MListView<ProductEntity> createMListView(Context context,
                                                       AttributeSet attrs)
    {
        // Passing this layout in gives the container its path back to the ListView.
        return new ProductListContainer(this, context, attrs);
    }
}
