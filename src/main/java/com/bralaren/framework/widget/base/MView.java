/*
 * Gives a plain View a click listener, background and visibility that can be bound to a data
 * context through a ViewProxy. The constructors create and register the proxy and, when XML
 * attributes are present, record the three bindings. setDataContext stores the context in the
 * proxy and applies each recorded binding, falling back to no listener, no background or VISIBLE.
 * The proxy is unregistered when the view leaves its window.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MView extends View implements IDataContext, IView {

	/**
	 * Created in initializeView and used by every binding and context method.
	 */
	protected ViewProxy	mProxy;

	public MView(Context context) {
		super(context);

		initializeView(context);
	}

	public MView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initializeView(context);
		// The proxy must exist before initializeAttr, which calls it directly.
		initializeAttr(attrs, 0);
	}

	public MView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initializeView(context);
		initializeAttr(attrs, defStyle);
	}

	@Override
	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	@Override
	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	protected void initializeAttr(AttributeSet attrs, int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.DataContext, defStyle, 0);

		String onClick = a.getString(R.styleable.DataContext_binding_onclick);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,
				onClick)) {
			setOnClickListener(null);
		}

		String background = a
				.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,
				background)) {
			// Resource id 0 removes the background given in XML while the binding is pending.
			setBackgroundResource(0);
		}

		String visibility = a
				.getString(R.styleable.DataContext_binding_visibility);
		// Visibility is only recorded, so the inflated visibility stays until a context is set.
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,
				visibility);

		a.recycle();
	}

	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView();
	}

	/**
	 * Registration happens only in the constructors, so this class does not register a reattached
	 * view again.
	 */
	@Override
	protected void onDetachedFromWindow() {
		mProxy.unregisterView(); // 解绑View
		super.onDetachedFromWindow();
	}

	@Override
	public void setBindingValue(int name, String value) {
		// The proxy's result is dropped, so adding a binding here does not clear the current
		// listener or background.
		mProxy.setBindingValue(name, value);
	}

	@Override
	public void setDataContext(Object dataContext) {
		mProxy.setDataContext(dataContext);

		// Any exception is printed and swallowed, skipping the bindings after it.
		try {
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onclick);
				// A bound value that is not an OnClickListener, for example a String, removes the
				// listener.
				if (result != null && result instanceof OnClickListener) {
					setOnClickListener((OnClickListener) result);
				} else {
					setOnClickListener(null);
				}
			}

			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_background)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_background);
				if (result != null && result instanceof Integer) {
					ThemeHelper.setBackgroundResourceID(this,
							(Integer) result);
				} else {
					setBackgroundResource(0);
				}
			}

			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_visibility);
				if (result != null && result instanceof Integer) {
					// The Integer is passed unchecked to setVisibility, which expects VISIBLE,
					// INVISIBLE or GONE.
					setVisibility((Integer) result);
				} else {
					setVisibility(VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}

}
