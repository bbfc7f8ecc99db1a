/*
 * Loading indicator that binds no data and, when a theme is applied, recolours its text from a
 * colour resource.
 */
package com.bralaren.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralaren.framework.R;
import com.bralaren.framework.manager.ThemeHelper;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

/**
 * Loading indicator (layout widget_loadingbar): a spinning mark with a text, themed.
 */
public class MLoadingBar extends MRelativeLayout<Void> {

    /**
     * Set in onFindView; onApplyTheme reads it, so theming before that point passes null on.
     */
    protected TextView tvPercent;

    public MLoadingBar(Context context) {
        super(context);
    }

    public MLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MLoadingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.widget_loadingbar;
    }

    @Override
    protected void onFindView() {
        tvPercent = (TextView) findViewById(R.id.loadingbar_txt);
    }

    /**
     * The data type is Void, so there is nothing to apply.
     */
    @Override
    protected void onApplyData() {
    }

    @Override
    public void onApplyTheme(String theme) {
        // The theme argument is ignored; only this colour resource is applied.
        ThemeHelper.setTextColor(tvPercent, R.color.widget_loadingbar_percent);
    }
}
