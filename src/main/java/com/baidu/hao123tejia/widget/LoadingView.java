/*
 * Loading indicator inflated from widget_loadingview, centered in a horizontal row over the main
 * background color; it carries no data.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class LoadingView extends MLinearLayout<Void> {


    public LoadingView(Context context)
    {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) { super(context, attrs); }


    @Override
    protected int getLayoutResId() {
        return R.layout.widget_loadingview;
    }


    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.color.main_bg);
    }


    @Override
    protected void onApplyData() {

    }
}
