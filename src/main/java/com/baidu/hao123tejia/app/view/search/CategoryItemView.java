/*
 * Renders one recommended query as a padded, centered item sized for a FlowLayout. The click
 * listener is set on the item view itself. It reads this view's listener and data item, so a tap
 * sends the item's name to the listener given in the constructor.
 */
package com.baidu.hao123tejia.app.view.search;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.utils.UnitUtils;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class CategoryItemView extends MLinearLayout<CategoryEntity> {

    @ViewInject(R.id.btn_title)
    private Button titleButton;

    private View.OnClickListener clickListener = new CategoryItemClickListener(this);

    /**
     * Package-private so CategoryItemClickListener can read it. It may be null, and then taps are
     * ignored.
     */
    HotQueryClickListener listener;

    public CategoryItemView(Context context, HotQueryClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_search_history_header_item;
    }

    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);

        // Adds 5dp of padding on every side, converted to pixels for the screen density.
        setPadding(UnitUtils.dip2pix(context, 5), UnitUtils.dip2pix(context, 5),
                UnitUtils.dip2pix(context, 5), UnitUtils.dip2pix(context, 5));

        setGravity(Gravity.CENTER);

        // Gives the item FlowLayout's own params type with wrap-content size, zero margins and
        // gravity -1. FlowLayout accepts these params, and with gravity -1 the item sits at the
        // top of its line.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setLayoutParams(params);
    }

    @Override
    protected void onApplyData() {
        titleButton.setText(mDataItem.name);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();

        setOnClickListener(clickListener);
    }
}
