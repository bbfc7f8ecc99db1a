/*
 * Makes a CheckedTextView whose text, checked mark, click listener, background, text color and
 * visibility are bound through a ViewProxy to a data object. There is no checked-change binding.
 * The constructors create and register the proxy, then give it the DataContext attribute strings.
 * setDataContext passes the data to the proxy and applies the bound properties one after another.
 * Detaching unregisters the proxy.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MCheckedTextView extends CheckedTextView implements IDataContext,
		IView {
	protected ViewProxy mProxy;

	public MCheckedTextView(Context context) {
		super(context);
		initializeView(context);
	}

	public MCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
		// The proxy has to exist before initializeAttr, which calls it for every attribute.
		initializeAttr(attrs, 0);
	}

	public MCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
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
		// A binding the proxy answers true for resets its property (text null, unchecked, no click
		// listener, no background) until setDataContext supplies the bound value.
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

		String background = a
				.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,
				background))
			setBackgroundResource(0);

		String forgroundColor = a
				.getString(R.styleable.DataContext_binding_forground);
		// Text color and visibility keep their XML values until data is bound.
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
		// The data goes to the proxy before the lookups below.
		mProxy.setDataContext(data);

		try {
			// text
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_text)) {
				// Non-null values are shown via toString, so a Long 7 reads "7"; null empties the
				// text.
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
				// Only a Boolean is accepted, so a String "false" and a null both clear the check
				// mark.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_ischecked);
				if (value != null && value instanceof Boolean)
					setChecked((Boolean) value);
				else
					setChecked(false);
			}

			// on click listener
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				// Any value that is not an OnClickListener removes the current listener.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onclick);
				if (value != null && value instanceof OnClickListener)
					setOnClickListener((OnClickListener) value);
				else
					setOnClickListener(null);
			}

			// background
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_background);
				if (value != null && value instanceof Integer)
					ThemeHelper.setBackgroundResourceID(this, (Integer) value);
				else
					setBackgroundResource(0);
			}

			// foreground
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_forground)) {
				// Without an else branch, a null or non-Integer value keeps the current text
				// color.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_forground);
				if (value != null && value instanceof Integer)
					ThemeHelper.setTextColor(this, (Integer) value);
			}

			// visibility
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				// An Integer is used as the visibility code directly, so 4 gives INVISIBLE; any
				// other value gives VISIBLE.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_visibility);
				if (value != null && value instanceof Integer)
					setVisibility((Integer) value);
				else
					setVisibility(VISIBLE);
			}
		} catch (Exception e) {
			// An exception stops the remaining steps, and it is only printed.
			e.printStackTrace();
		}
	}

	@Override
	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}
}
