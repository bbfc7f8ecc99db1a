/*
 * Wraps a TimePicker so that its click listener, background and visibility can follow bound data.
 * Each constructor creates and registers a ViewProxy, and the XML constructors then store the
 * onclick, background and visibility binding names in it. setDataContext updates the proxy's
 * context, then reads back and applies each binding the proxy reports; the proxy is unregistered
 * on detach.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MTimePicker extends TimePicker implements IDataContext, IView {
	/**
	 * Holds binding state for this picker; must be created before initializeAttr uses it.
	 */
	protected ViewProxy mProxy;

	public MTimePicker(Context context) {
		super(context);

		initializeView(context);
	}

	public MTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);

		initializeView(context);
		initializeAttr(attrs, 0);
	}

	public MTimePicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initializeView(context);
		// defStyle is passed on so binding attributes can also come from the given default style.
		initializeAttr(attrs, defStyle);
	}

	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	protected void initializeAttr(AttributeSet attrs, int defStyle) {
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.DataContext, defStyle, 0);
		// here need special process
		String binding = ta.getString(R.styleable.DataContext_binding_onclick);
		// Once the proxy accepts the onclick binding, the inflated listener is removed so no click
		// handler runs before data arrives.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,
				binding)) {
			this.setOnClickListener(null);
		}
		// here need special process
		binding = ta.getString(R.styleable.DataContext_binding_background);
		// Background resource 0 clears the inflated background while it is bound.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,
				binding)) {
			this.setBackgroundResource(0);
		}
		binding = ta.getString(R.styleable.DataContext_binding_visibility);
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,
				binding);
		// Recycled only after the last binding string has been read.
		ta.recycle();
	}

	protected void initializeView(Context context) {
		this.mProxy = new ViewProxy(context, this);
		this.mProxy.registerView();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistering happens before the superclass detaches the view.
		this.mProxy.unregisterView();
		super.onDetachedFromWindow();
	}

	public void setBindingValue(int id, String name) {
		mProxy.setBindingValue(id, name);
	}

	public void setDataContext(Object context) {
		mProxy.setDataContext(context);
		try {
			Object value;
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onclick);
				// A null or non-listener value removes the click handler rather than keeping an
				// earlier one.
				if (value != null && value instanceof OnClickListener) {
					this.setOnClickListener((OnClickListener) value);
				} else {
					this.setOnClickListener(null);
				}
			}
			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_background)) {
				value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_background);
				// Integer values go through ThemeHelper as background resource IDs; any other
				// value removes the background.
				if (value != null && value instanceof Integer) {
					ThemeHelper.setBackgroundResourceID(this, (Integer) value);
				} else {
					this.setBackgroundResource(0);
				}
			}
			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_visibility);
				if (value != null && value instanceof Integer) {
					// The Integer is applied as a visibility constant, otherwise VISIBLE is
					// restored.
					this.setVisibility((Integer) value);
				} else {
					this.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// An exception is printed and stops the bindings that follow; the data context remains
			// set.
			e.printStackTrace();
		}
	}

	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}
}
