/*
 * Grid cell that shows one category's icon and name, stacked vertically and centered horizontally.
 * The bound item and position are read by CategoryGridClickListener only when a click happens, so
 * one handler serves every item the cell is bound to.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.imageview.MThumbImageView;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class CategoryGridItemView extends MLinearLayout<CategoryEntity> {

    @ViewInject(R.id.tvname)
    private TextView nameView;
    @ViewInject(R.id.imgicon)
    private MThumbImageView iconView;
    CategoryGridListener listener;
    /**
     * Built once per view with this view, not with an item, so each click reads the current
     * mPosition and mDataItem.
     */
    private OnClickListener clickListener = new CategoryGridClickListener(this);
    
    public CategoryGridItemView(Context context, CategoryGridListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_category_griditem;
    }

    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);
        setOrientation(MLinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
    
    @Override
    protected void onBindListener() {
        super.onBindListener();
        // With no item bound the cell gets no click handler, so it stays unclickable until data
        // arrives.
        if (mDataItem != null) {
            this.setOnClickListener(clickListener);
        }
    }

    @Override
    protected void onApplyData() {
        // Both fields come straight from the bound category. The icon is loaded by URL through
        // MThumbImageView.
        iconView.setImageUrl(mDataItem.icon);
        nameView.setText(mDataItem.name);
    }

}
