/*
 * Loading indicator inflated from widget_loadingview2, centered in a horizontal row with no
 * background set, that swallows touches while it is shown.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class LoadingView2 extends MLinearLayout<Void> {


    public LoadingView2(Context context)
    {
        super(context);
    }

    public LoadingView2(Context context, AttributeSet attrs) { super(context, attrs); }


    @Override
    protected int getLayoutResId() {
        return R.layout.widget_loadingview2;
    }


    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
    }


    @Override
    protected void onApplyData() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent motion) {
        return true;
    }
}
