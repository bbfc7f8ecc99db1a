/*
 * Binds a CompoundButton's checked state, click and checked-change listeners, background and
 * visibility to a data object held by a ViewProxy. Construction creates and registers the proxy,
 * then passes it the DataContext attribute strings. setDataContext gives the proxy the data and
 * applies each bound property. When a checked-change binding exists, the listener is cleared first
 * and reattached after the checked state is set. Detaching unregisters the proxy.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

/**
 * CheckBox, RadioButton
 */
public class MCompoundButton extends CompoundButton implements IDataContext,IView {
	protected ViewProxy mProxy;
	public MCompoundButton(Context context) {
		super(context);
		initializeView(context);
	}

	public MCompoundButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
		// initializeView comes first because initializeAttr calls into mProxy.
		initializeAttr(attrs, 0);
	}

	public MCompoundButton(Context context, AttributeSet attrs, int defStyle) {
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
	
	protected void initializeAttr(AttributeSet attrs, int defStyle)
	{
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.DataContext, defStyle, 0);

		String ischecked = a
				.getString(R.styleable.DataContext_binding_ischecked);
		// Each binding the proxy answers true for starts from a neutral value: unchecked, no click
		// or check listener, no background. setDataContext applies the bound values later.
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

		String visibility = a
				.getString(R.styleable.DataContext_binding_visibility);
		// Visibility has no starting reset and keeps its XML value until data is bound.
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,
				visibility);

		a.recycle();
	}
	
	protected void initializeView(Context context)
	{
		mProxy = new ViewProxy(context,this);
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
		// The proxy gets the data before any lookup below.
		mProxy.setDataContext(data);

		try {
			// the previous data's checked-change listener must not see the new state
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onchanged))
				setOnCheckedChangeListener(null);

			// is checked
			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_ischecked)) {
				// Only a Boolean sets the state, so a String "true" or a null leaves the button
				// unchecked.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_ischecked);
				if (value != null && value instanceof Boolean)
					setChecked((Boolean) value);
				else
					setChecked(false);
			}
			
			// on click listener
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onclick);
				if (value != null && value instanceof OnClickListener)
					setOnClickListener((OnClickListener) value);
				else
					setOnClickListener(null);
			}
			
			// on checked change listener
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onchanged)) {
				// The new listener is attached after setChecked has run, so it is not called for
				// the bound state itself, only for later changes.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onchanged);
				if (value != null && value instanceof OnCheckedChangeListener)
					setOnCheckedChangeListener((OnCheckedChangeListener) value);
				else
					setOnCheckedChangeListener(null);
			}
			
			// background
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
				// A null or non-Integer value clears the background through resource id 0.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_background);
				if (value != null && value instanceof Integer)
					ThemeHelper
							.setBackgroundResourceID(this, (Integer) value);
				else
					setBackgroundResource(0);
			}
			
			// visibility
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				// An Integer goes to setVisibility as is, so 8 gives GONE; anything else gives
				// VISIBLE.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_visibility);
				if (value != null && value instanceof Integer)
					setVisibility((Integer) value);
				else
					setVisibility(VISIBLE);
			}
		} catch (Exception e) {
			// If a step fails after the listener was cleared at the top, the button is left with
			// no checked-change listener, and the exception is only printed.
			e.printStackTrace();
		}
	}
	
	@Override
	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}
}
