/*
 * Inner list that regroups products into rows before handing them to its base class, and installs
 * a scroll listener that tracks direction. Each setDataSource call first flattens existing pairs
 * back into single entries. In grid mode it then pairs neighbours through next; in list mode the
 * entries stay flat. lastTop, lastFirstVisible and layoutMode hold ProductListScrollListener's
 * state between callbacks.
 */
package com.baidu.hao123tejia.app.view.product;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.widget.ListViewContainer;

import java.util.ArrayList;

public class ProductListContainer extends ListViewContainer
{

    final ProductListLayout owner;

    public ProductListContainer(ProductListLayout layout, Context context,
                              AttributeSet attrs)
    {
        super(layout, context, attrs);
        owner = layout;
    }

    /**
     * Integer.MAX_VALUE means no top offset has been stored yet.
     */
    int lastTop = Integer.MAX_VALUE;
    int lastFirstVisible = 0;
    /**
     * Starts with the mode at construction; the scroll listener clears the stored offset whenever
     * the current mode differs from this value.
     */
    int layoutMode = AppSettings.getListMode();

    @Override
    protected void initializeListView()
    {
        super.initializeListView();
        setOnScrollListener(new ProductListScrollListener(this));
    }

    @Override
    public void setDataSource(ArrayList rows)
    {
        // The inner list's base class is raw, so the rows come untyped.
        ArrayList<ProductEntity> list = rows;
        // The list is changed in place, so the caller's list ends up holding the packed rows.
        if (list != null && owner.owner.isPairedLayoutEnabled())
        {
            // Walking backwards means inserting a partner after item i never shifts the items
            // still to be visited. This undoes any earlier pairing, so data packed for either mode
            // can be packed again.
            for (int i = list.size() - 1; i >= 0; --i) {
                if (list.get(i).next != null) {
                    list.add(i + 1, list.get(i).next);
                    list.get(i).next = null;
                }
            }

            // grid mode: pack every two items into one row
            if (AppSettings.getListMode() == 0) {
                int size = list.size();
                int listSize = (size + 1) / 2;
                ProductEntity entity = null;
                // Each pass takes item i + 1 as item i's partner and removes it. Five items A to E
                // become A(B), C(D), E: listSize is 3, and the last pass finds no index 3, so E's
                // next is null.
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
        }

        super.setDataSource(list);
    }
}
