/*
 * One row of the brand list, showing a name, a discount text and an image loaded from the item's
 * icon URL. initializeLayout sets the image height to 38 percent of the screen width after the
 * content margins are taken off. onApplyData copies the current entity into the views, and
 * onBindListener sets the item's click listener.
 */
package com.baidu.hao123tejia.app.view.brand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.BrandEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.manager.WindowManager;
import com.bralaren.framework.widget.imageview.MThumbImageView;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

/**
 * 品牌展示项
 * 
 */
public class BrandItemView extends MLinearLayout<BrandEntity> {

    @ViewInject(R.id.tvname)
    private TextView			nameView;

    @ViewInject(R.id.tvdiscount)
    private TextView			discountView;

    @ViewInject(R.id.rlcontent)
    private RelativeLayout		contentLayout;

    @ViewInject(R.id.imgtop)
    private MThumbImageView	iconView;

    /**
     * One listener per item view. It reads mDataItem when the click happens, so it acts on
     * whichever entity was applied last.
     */
    private View.OnClickListener	clickListener	= new BrandItemClickListener(this);

    public BrandItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_brand_single_listitem;
    }

    @Override
    protected void initializeLayout(Context context) {
        // The sizing code below reads contentLayout and iconView, so it runs after the base
        // initialization.
        super.initializeLayout(context);

        /* 按屏幕宽度减去左右边距，按比例设置图片高度 */
        int width = WindowManager.get().getScreenWidth();
        // This cast needs contentLayout's layout params to be LinearLayout params; any other type
        // throws ClassCastException.
        LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        int left = rl.leftMargin;
        int right = rl.rightMargin;
        width -= (left + right);

        ViewGroup.LayoutParams mParams = iconView.getLayoutParams();
        // Example: a 1080 px screen with 30 px margins on each side leaves 1020 px, so the image
        // height is (int)(1020 * 0.38) = 387 px.
        mParams.height = (int) (width * 0.38f);

        iconView.setLayoutParams(mParams);
        iconView.requestLayout();
    }

    @Override
    protected void initializeView(Context context) {
        super.initializeView(context);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onApplyData() {
        nameView.setText(mDataItem.name);
        discountView.setText(mDataItem.discount);
        iconView.setImageUrl(mDataItem.icon);
    }

    @Override
    protected void onBindListener() {
        setOnClickListener(clickListener);
    }
}
