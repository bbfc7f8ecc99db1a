/*
 * Same as LoadingLayout except that its loading state shows a LoadingView2; it offers no
 * Context-only constructor.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class LoadingLayout2 extends LoadingLayout
{
    public LoadingLayout2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LoadingLayout2(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getLoadingView()
    {
        return new LoadingView2(getContext());
    }

}
