/*
 * Lets a ToggleButton take its text, checked state, click and check-change listeners, background
 * and visibility from a data context through a ViewProxy. The constructors create and register the
 * proxy, then pass each binding string from the DataContext styleable to it. setDataContext asks
 * the proxy for every registered binding and applies the result. Detaching from the window
 * unregisters the proxy.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MToggleButton extends ToggleButton implements IDataContext, IView {

	/**
	 * Holds all binding and context state. It is assigned only in initializeView, so every
	 * delegating method relies on a constructor having run first.
	 */
	protected ViewProxy		mProxy;

	public MToggleButton(Context context) {
		super(context);

		// There is no AttributeSet here, so no bindings are read; they can only be added later
		// through setBindingValue.
		initializeView(context);
	}

	public MToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		// initializeView must run before initializeAttr, because initializeAttr calls mProxy,
		// which would still be null.
		initializeView(context);
		initializeAttr(attrs, 0);
	}

	public MToggleButton(Context context, AttributeSet attrs, int defStyle) {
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
		// defStyle is the default style attribute, and 0 means no default style resource. Each
		// binding is read as a raw string, which is null when the attribute is absent.
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.DataContext, defStyle, 0);

		String text = a.getString(R.styleable.DataContext_binding_text);
		// When the proxy returns true, the text from XML is cleared, and the button stays blank
		// until setDataContext applies the bound text.
		if (mProxy
				.setBindingValue(R.styleable.DataContext_binding_text, text)) {
			setText(null);
		}

		String isChecked = a
				.getString(R.styleable.DataContext_binding_ischecked);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_ischecked,
				isChecked)) {
			setChecked(false);
		}

		String onClick = a.getString(R.styleable.DataContext_binding_onclick);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,
				onClick)) {
			setOnClickListener(null);
		}

		String onChanged = a
				.getString(R.styleable.DataContext_binding_onchanged);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onchanged,
				onChanged)) {
			setOnCheckedChangeListener(null);
		}

		String background = a
				.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,
				background)) {
			setBackgroundResource(0);
		}

		String visibility = a
				.getString(R.styleable.DataContext_binding_visibility);
		// Visibility is only registered and nothing is reset, so the inflated visibility stays
		// until a context is set.
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,
				visibility);

		a.recycle();
	}

	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Registration happens only in the constructors, so this class does not register a
		// detached view again if it is reattached.
		mProxy.unregisterView();
		super.onDetachedFromWindow();
	}

	@Override
	public void setBindingValue(int name, String value) {
		// The proxy's boolean result is ignored, so a binding added here does not clear the
		// current property the way initializeAttr does.
		mProxy.setBindingValue(name, value);
	}

	@Override
	public void setDataContext(Object dataContext) {
		mProxy.setDataContext(dataContext);

		// A binding is applied only if it is registered, and a null or wrongly typed value falls
		// back to an empty default. An exception is printed and not rethrown; it skips the
		// bindings after it, and those already applied stay.
		try {
			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_text)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_text);
				if (result != null) {
					setText(result.toString());
				} else {
					setText(null);
				}
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_ischecked)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_ischecked);
				// Only a Boolean counts; for example, a String "true" leaves the button unchecked.
				if (result != null && result instanceof Boolean) {
					setChecked(((Boolean) result).booleanValue());
				} else {
					setChecked(false);
				}
			}

			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onclick);
				if (result != null && result instanceof OnClickListener) {
					setOnClickListener((OnClickListener) result);
				} else {
					setOnClickListener(null);
				}
			}

			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_onchanged)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onchanged);
				if (result != null && result instanceof OnCheckedChangeListener) {
					setOnCheckedChangeListener((OnCheckedChangeListener) result);
				} else {
					setOnCheckedChangeListener(null);
				}
			}

			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_background)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_background);
				// An Integer is handed to ThemeHelper as a resource id. Anything else removes the
				// background through resource id 0.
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
					setVisibility((Integer) result);
				} else {
					// A missing visibility value shows the view.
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
