/*
 * Base class for the app's loading layouts. It supplies BlankView, ErrorView and LoadingView as
 * the blank, error and loading states and turns animation off. After the framework binds its own
 * listeners, it routes blank-view clicks and the error view's refresh callback back to this
 * layout. setContentView publishes this layout in building while the framework builds the content,
 * then restores the previous value.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bralaren.framework.widget.MLoadingLayout;

public abstract class LoadingLayout extends MLoadingLayout
{
    /**
     * The layout whose content view is being made. Its inner list calls its owner's hooks from
     * inside its own super constructor, before its owner field is set, and finds the owner here.
     */
    public static LoadingLayout building;

    public LoadingLayout(Context context)
    {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getBlankView()
    {
        return new BlankView(getContext());
    }

    @Override
    protected View getErrorView()
    {
        return new ErrorView(getContext());
    }

    @Override
    protected View getLoadingView()
    {
        return new LoadingView(getContext());
    }

    @Override
    public void onApplyTheme(String themName)
    {

    }

    @Override
    protected void onBindListener()
    {
        super.onBindListener();
        if (BlankView != null)
        {
            BlankView.setOnClickListener(new LoadingLayoutClickListener(this));
        }
        // A subclass that overrides getErrorView must keep returning an ErrorView for this cast to
        // hold.
        if (ErrorView != null)
        {
            ((ErrorView)ErrorView).setActionCallback(new LoadingLayoutRefreshListener(this));
        }
    }

    @Override
    protected void setContentView()
    {
        // Saving the outer value makes nesting work. If building layout A creates layout B, B sets
        // building to B and puts A back on exit. The finally block restores the value even when
        // the build throws.
        LoadingLayout outer = building;
        building = this;
        try
        {
            super.setContentView();
        }
        finally
        {
            building = outer;
        }
    }

    @Override
    protected boolean useAnimation()
    {
        return false;
    }
}
