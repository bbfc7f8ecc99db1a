/*
 * Single product row that binds its whole layout to one product and sends taps to
 * ProductListItemClickListener. Long presses are consumed without any action.
 */
package com.baidu.hao123tejia.app.view.product;

import android.content.Context;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

public class ProductListItem extends MRelativeLayout<ProductEntity>
{
    /**
     * Used only for click statistics. It stays null with the one-argument constructor, and then no
     * statistics event is logged.
     */
    String categoryId;
    private View.OnClickListener clickListener = new ProductListItemClickListener(this);

    public ProductListItem(Context context)
    {
        super(context);
    }

    public ProductListItem(Context context, String from)
    {
        super(context);
        categoryId = from;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.view_product_listitem;
    }

    @Override
    protected void initializeLayout(Context context)
    {
        super.initializeLayout(context);

        setBackgroundResource(R.drawable.product_listview_selector);
    }

    @Override
    protected void onApplyData()
    {
        // The whole row takes the product as its data context, while a grid row splits its data
        // between two cells.
        setDataContext(mDataItem);
    }

    @Override
    protected void onBindListener()
    {
        super.onBindListener();

        setOnClickListener(clickListener);
        setOnLongClickListener(new ProductListItemLongClickListener(this));
    }
}
