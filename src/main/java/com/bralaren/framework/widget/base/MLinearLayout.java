/*
 * LinearLayout whose click listener, background and visibility come from binding expressions
 * evaluated on a data context held by a ViewProxy. Setting the data context first pushes it into
 * the bound views below, then applies this layout's own bindings, so filling a bound row takes one
 * call on its root. The proxy also lists the layout under its activity while it is in a window.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

/**
 * LinearLayout with bindings for click listener, background and visibility; setDataContext also
 * hands the context to the bound views inside it.
 */
public class MLinearLayout extends LinearLayout implements IDataContext, IView {

    protected ViewProxy mProxy;

    public MLinearLayout(Context context) {
        super(context);
        initializeView(context);
    }

    public MLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
        initializeAttr(attrs, 0);
    }

    public MLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView(context);
        initializeAttr(attrs, defStyle);
    }

    protected void initializeView(Context context) {
        mProxy = new ViewProxy(context, this);
        // Undone in onDetachedFromWindow; the proxy lists the view again when it is reattached.
        mProxy.registerView();
    }

    /** A bound click or background clears the value given in the layout. */
    protected void initializeAttr(AttributeSet attrs, int defStyle) {
        // An attribute missing from the layout reads as null, which drops that binding and keeps
        // the layout's own value.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DataContext, defStyle, 0);
        if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,
                a.getString(R.styleable.DataContext_binding_onclick))) {
            setOnClickListener(null);
        }
        if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,
                a.getString(R.styleable.DataContext_binding_background))) {
            setBackgroundResource(0);
        }
        // Visibility is not reset here; it keeps its layout value until data is set.
        mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,
                a.getString(R.styleable.DataContext_binding_visibility));
        a.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        mProxy.unregisterView();
        super.onDetachedFromWindow();
    }

    @Override
    public Object getDataContext() {
        return mProxy.getDataContext();
    }

    /** Null or a wrong type resets: no listener, no background, VISIBLE. */
    @Override
    public void setDataContext(Object dataContext) {
        // Child views implementing IDataContext receive the data first and pass it further down
        // themselves; descent also stops at AdapterView children.
        mProxy.setDataContext(dataContext);
        // A failure reading one binding is printed and skips those after it, in the order click,
        // background, visibility.
        try {
            if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
                Object result = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);
                setOnClickListener(result instanceof OnClickListener ? (OnClickListener) result : null);
            }
            if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
                Object result = mProxy.getBindingValue(R.styleable.DataContext_binding_background);
                if (result instanceof Integer) {
                    // The Integer is handed to ThemeHelper as a background resource id.
                    ThemeHelper.setBackgroundResourceID(this, (Integer) result);
                } else {
                    setBackgroundResource(0);
                }
            }
            if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
                Object result = mProxy.getBindingValue(R.styleable.DataContext_binding_visibility);
                // The Integer is used as a visibility constant, so View.GONE hides the layout.
                setVisibility(result instanceof Integer ? (Integer) result : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBindingValue(int attrId, String member) {
        // The proxy's boolean result is ignored, so unlike initializeAttr no current value is
        // cleared.
        mProxy.setBindingValue(attrId, member);
    }

    @Override
    public IFragment getFragment() {
        return mProxy.getFragment();
    }

    @Override
    public void setFragment(IFragment fragment) {
        mProxy.setFragment(fragment);
    }
}
