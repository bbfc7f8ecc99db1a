/*
 * Wraps a TableRow so that its click listener, background and visibility follow bound data. The
 * constructors create and register a ViewProxy. When built from XML, the onclick, background and
 * visibility binding names are stored through that proxy. setDataContext passes the new context to
 * the proxy and then applies each binding the proxy reports.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MTableRow extends TableRow implements IDataContext, IView {
	/**
	 * Shared by all binding calls; built in initializeView before any attribute is read.
	 */
	protected ViewProxy mProxy;

	public MTableRow(Context context) {
		super(context);

		initializeView(context);
	}

	public MTableRow(Context context, AttributeSet attrs) {
		super(context, attrs);

		initializeView(context);
		// Runs after initializeView, because it writes bindings into mProxy.
		initializeAttr(attrs);
	}

	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	protected void initializeAttr(AttributeSet attrs) {
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.DataContext);
		// here need special process
		String binding = ta
				.getString(R.styleable.DataContext_binding_onclick);
		// If the proxy accepts the onclick binding, the inflated listener is cleared until
		// setDataContext provides one.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,
				binding)) {
			this.setOnClickListener(null);
		}
		// here need special process
		binding = ta.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,
				binding)) {
			// Background resource 0 removes the inflated background while a background binding is
			// pending.
			this.setBackgroundResource(0);
		}
		binding = ta.getString(R.styleable.DataContext_binding_visibility);
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,
				binding);
		ta.recycle();
	}

	protected void initializeView(Context context) {
		this.mProxy = new ViewProxy(context, this);
		this.mProxy.registerView();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The proxy is unregistered before the superclass handles detachment.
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
				// A null or non-listener value clears the click handler instead of keeping the
				// previous context's handler.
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
					// The Integer value is applied as a visibility constant; anything else
					// restores VISIBLE.
					this.setVisibility((Integer) value);
				} else {
					this.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// A failure in one binding is printed and skips the bindings after it.
			e.printStackTrace();
		}
	}

	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}
}
