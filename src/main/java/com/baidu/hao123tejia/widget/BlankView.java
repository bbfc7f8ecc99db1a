/*
 * Blank-state view inflated from widget_blankview, holding a description text and a reload text
 * whose colours follow the theme.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.manager.ThemeHelper;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

public class BlankView extends MRelativeLayout<Void>
{
    private TextView descText;
    private TextView reloadText;

    public BlankView(Context context)
    {
        super(context);
    }

    public BlankView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.widget_blankview;
    }

    @Override
    protected void onApplyData()
    {
    }

    @Override
    public void onApplyTheme(String themeName)
    {
        // Both texts take the same colour resource. descText and reloadText stay null until
        // onFindView assigns them, so theming depends on that lookup having run first.
        ThemeHelper.setTextColor(descText, R.color.widget_errorview_desc);
        ThemeHelper.setTextColor(reloadText, R.color.widget_errorview_desc);
    }

    /**
     * Nothing is bound here; LoadingLayout attaches its click listener to the whole view instead.
     */
    @Override
    protected void onBindListener()
    {
    }

    @Override
    protected void onFindView()
    {
        descText = (TextView)findViewById(R.id.blankview_desc);
        reloadText = (TextView)findViewById(R.id.blankview_clickreload);
    }

}
