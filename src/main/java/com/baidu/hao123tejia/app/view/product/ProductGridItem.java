/*
 * Grid row that shows one product in the left cell and its paired product, linked through next, in
 * the right cell. It expects the container to have packed the data so that each row's entity
 * carries its partner in next. With no partner, the right cell becomes invisible rather than gone,
 * so its space in the row is still kept. Each cell has its own click listener, and both read this
 * row's data and categoryId when tapped.
 */
package com.baidu.hao123tejia.app.view.product;

import android.content.Context;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.base.MRelativeLayout;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class ProductGridItem extends MLinearLayout<ProductEntity>
{
    @ViewInject(R.id.rlleft)
    protected MRelativeLayout leftView;
    @ViewInject(R.id.rlright)
    protected MRelativeLayout rightView;

    /**
     * Both listeners hold this row and read mDataItem only when a tap happens, so they still act
     * on the right products after the row is rebound to other data.
     */
    private View.OnClickListener leftClickListener = new ProductGridItemClickListener(this);
    private View.OnClickListener rightClickListener = new ProductGridItemNextClickListener(this);

    /**
     * Used only for click statistics. It stays null with the one-argument constructor, and then no
     * statistics event is logged.
     */
    String categoryId;

    public ProductGridItem(Context context)
    {
        super(context);
    }

    public ProductGridItem(Context context, String from)
    {
        super(context);
        categoryId = from;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.view_product_griditem;
    }

    @Override
    protected void initializeLayout(Context context)
    {
        super.initializeLayout(context);

        setBackgroundResource(R.color.list_product_grid_bg);

        int margin_lr = (int)this.getResources().getDimension(R.dimen.list_product_margin_lr);
        int margin_tb = (int)this.getResources().getDimension(R.dimen.list_product_margin_tb);
        // Bottom padding is zero, so the gap between rows comes only from each row's top padding.
        this.setPadding(margin_lr, margin_tb, margin_lr, 0);
        this.setOrientation(MLinearLayout.HORIZONTAL);
    }

    @Override
    protected void onApplyData()
    {
        leftView.setDataContext(mDataItem);
        if (mDataItem.next != null) {
            rightView.setDataContext(mDataItem.next);
            rightView.setVisibility(View.VISIBLE);
        }
        else {
            rightView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onBindListener()
    {
        super.onBindListener();

        leftView.setOnClickListener(leftClickListener);
        rightView.setOnClickListener(rightClickListener);
        // The long-click listener returns true, so long presses are consumed and nothing else
        // happens.
        setOnLongClickListener(new ProductGridItemLongClickListener(this));
    }
}
