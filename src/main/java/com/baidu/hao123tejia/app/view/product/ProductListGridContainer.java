/*
 * Same regrouping as ProductListContainer, but it always packs products into pairs whatever the
 * list mode, and its scroll listener treats grid as the only mode. It belongs to
 * ProductListViewLayout, whose owner ProductListView builds grid rows for every row type.
 */
package com.baidu.hao123tejia.app.view.product;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.widget.ListViewContainer;

import java.util.ArrayList;

public class ProductListGridContainer extends ListViewContainer
{

    final ProductListViewLayout owner;

    public ProductListGridContainer(ProductListViewLayout layout,
                                    Context context, AttributeSet attrs)
    {
        super(layout, context, attrs);
        owner = layout;
    }

    int lastTop = Integer.MAX_VALUE;
    int lastFirstVisible = 0;
    /**
     * Kept at 0 to match the only mode the grid scroll listener compares against.
     */
    int layoutMode = 0;

    @Override
    protected void initializeListView()
    {
        super.initializeListView();
        setOnScrollListener(new ProductListGridScrollListener(this));
    }

    @Override
    public void setDataSource(ArrayList rows)
    {
        // The inner list's base class is raw, so the rows come untyped.
        ArrayList<ProductEntity> list = rows;
        // The list is changed in place, so the caller's list ends up holding the packed rows.
        if (list != null && owner.owner.isPairedLayoutEnabled())
        {
            // Flattening earlier pairs first means repeated calls on the same list produce the
            // same rows.
            for (int i = list.size() - 1; i >= 0; --i) {
                if (list.get(i).next != null) {
                    list.add(i + 1, list.get(i).next);
                    list.get(i).next = null;
                }
            }

            // pack every two items into one row
            int size = list.size();
            int listSize = (size + 1) / 2;
            ProductEntity entity = null;
            // Four items A to D give listSize 2 and become A(B), C(D).
            for (int i = 0; i < listSize; ++i) {
                if ((i + 1) <= (list.size() - 1)) {
                    entity = list.get(i + 1);
                }
                else {
                    entity = null;
                }
                list.get(i).next = entity;
                if (entity != null) {
                    list.remove(i + 1);
                }
            }
        }

        super.setDataSource(list);
    }
}
