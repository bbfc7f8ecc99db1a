/*
 * Loading bar that only forwards to MLoadingBar. It has no Context-only constructor, so it must be
 * built with an AttributeSet, for example from XML.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bralaren.framework.widget.MLoadingBar;

public class LoadingBar extends MLoadingBar
{

    public LoadingBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LoadingBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
