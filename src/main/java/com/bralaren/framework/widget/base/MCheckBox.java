/*
 * Makes a CheckBox whose text, checked state, click and checked-change listeners, background, text
 * color and visibility come from a data object held by a ViewProxy. The constructors create and
 * register the proxy, then pass the binding strings from the DataContext styleable to it.
 * setDataContext hands the data to the proxy and applies each bound property in a fixed order, one
 * step at a time. Detaching unregisters the proxy.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MCheckBox extends CheckBox implements IDataContext, IView {
	protected ViewProxy mProxy;

	public MCheckBox(Context context) {
		super(context);
		initializeView(context);
	}

	public MCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
		// initializeView must run first because initializeAttr calls into mProxy, which would
		// still be null otherwise.
		initializeAttr(attrs, 0);
	}

	public MCheckBox(Context context, AttributeSet attrs, int defStyle) {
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

		String text = a.getString(R.styleable.DataContext_binding_text);
		// For each binding the proxy answers true for, the property is reset to a neutral start:
		// no text, unchecked, no click or check listener, no background. setDataContext applies
		// the bound values later.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_text, text))
			setText(null);

		String ischecked = a
				.getString(R.styleable.DataContext_binding_ischecked);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_ischecked,
				ischecked))
			setChecked(false);

		String onclick = a.getString(R.styleable.DataContext_binding_onclick);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,
				onclick))
			setOnClickListener(null);

		String onCheckedChange = a
				.getString(R.styleable.DataContext_binding_onchanged);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onchanged,
				onCheckedChange))
			setOnCheckedChangeListener(null);

		String background = a
				.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,
				background))
			setBackgroundResource(0);

		String forgroundColor = a
				.getString(R.styleable.DataContext_binding_forground);
		// Foreground and visibility get no starting reset, so any XML text color or visibility
		// stays until data is bound.
		mProxy.setBindingValue(R.styleable.DataContext_binding_forground,
				forgroundColor);

		String visibility = a
				.getString(R.styleable.DataContext_binding_visibility);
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
		mProxy.unregisterView();
		super.onDetachedFromWindow();
	}

	@Override
	public void setBindingValue(int resId, String bindingValue) {
		mProxy.setBindingValue(resId, bindingValue);
	}

	@Override
	public void setDataContext(Object data) {
		// The proxy takes the data before any lookup below reads from it.
		mProxy.setDataContext(data);

		try {
			// text
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_text)) {
				// Any non-null value is shown through toString, so an Integer 42 reads "42"; null
				// clears the text.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_text);
				if (value != null)
					setText(value.toString());
				else
					setText(null);
			}

			// is checked
			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_ischecked)) {
				// Only a real Boolean sets the state, so a String "true" or a null leaves the box
				// unchecked. This runs while the currently attached OnCheckedChangeListener is
				// still attached, and CompoundButton calls that listener if the state changes.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_ischecked);
				if (value != null && value instanceof Boolean)
					setChecked((Boolean) value);
				else
					setChecked(false);
			}
			
			// on click listener
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				// A value of any other type removes the click listener rather than keeping the old
				// one.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onclick);
				if (value != null && value instanceof OnClickListener)
					setOnClickListener((OnClickListener) value);
				else
					setOnClickListener(null);
			}
			
			// on checked change listener
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onchanged)) {
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onchanged);
				if (value != null && value instanceof OnCheckedChangeListener)
					setOnCheckedChangeListener((OnCheckedChangeListener) value);
				else
					setOnCheckedChangeListener(null);
			}
			
			// background
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_background);
				if (value != null && value instanceof Integer)
					ThemeHelper
							.setBackgroundResourceID(this, (Integer) value);
				else
					setBackgroundResource(0);
			}

			// foreground
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_forground)) {
				// There is no else branch, so a null or non-Integer value keeps the current text
				// color.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_forground);
				if (value != null && value instanceof Integer)
					ThemeHelper.setTextColor(this, (Integer) value);
			}

			// visibility
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				// The Integer goes to setVisibility unchanged, so 8 hides the view as GONE;
				// anything else makes it VISIBLE.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_visibility);
				if (value != null && value instanceof Integer)
					setVisibility((Integer) value);
				else
					setVisibility(VISIBLE);
			}
		} catch (Exception e) {
			// A failure in one step skips every step after it, and the exception is only printed.
			e.printStackTrace();
		}
	}

	@Override
	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}
}
