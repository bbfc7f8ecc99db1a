/*
 * Placeholder layout shown when the favorites list is empty. It inflates view_fav_blankview, holds
 * no data, and wires its go image to BlankViewClickListener, so a tap closes the hosting activity.
 */
package com.baidu.hao123tejia.app.view.set;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

public class FavBlankView extends MRelativeLayout<Void> {

    @ViewInject(R.id.imggo)
    private ImageView goImage;

    public FavBlankView(Context context) {
        super(context);
    }

    public FavBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_fav_blankview;
    }

    @Override
    protected void onApplyData() {
    }

    @Override
    protected void onBindListener() {
        goImage.setOnClickListener(new BlankViewClickListener(this));
    }

}
