/*
 * A SeekBar whose max, progress, click and change listeners, background and visibility can be
 * bound through a ViewProxy. The XML constructors read binding names from the DataContext
 * styleable and hand them to the proxy. setDataContext then pulls each bound value back from the
 * proxy and applies it, falling back to a default when the value is missing or of the wrong type.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MSeekBar extends SeekBar implements IDataContext, IView {
	protected ViewProxy mProxy;
	
	public MSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView(context);
		// The single-Context constructor skips this step, so a seek bar built in code gets
		// bindings only through setBindingValue.
		initializeAttr(attrs, defStyle);
	}

	public MSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
		initializeAttr(attrs, 0);
	}

	public MSeekBar(Context context) {
		super(context);
		initializeView(context);
	}
	
	protected void initializeAttr(AttributeSet attrs, int defStyle) {
		// getString returns null for attributes absent from the layout, and those nulls are still
		// handed to the proxy below.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DataContext, defStyle, 0);
		String bind_value = a.getString(R.styleable.DataContext_binding_value);
		// When the proxy returns true for a binding, the matching property is reset to 0 or null
		// at once. Visibility, at the end, gets no such reset.
		if(mProxy.setBindingValue(R.styleable.DataContext_binding_value, bind_value)){
			setProgress(0);
		}
		String bind_maxval = a.getString(R.styleable.DataContext_binding_maxval);
		if(mProxy.setBindingValue(R.styleable.DataContext_binding_maxval, bind_maxval)){
			setMax(0);
		}
		String bind_onclick = a.getString(R.styleable.DataContext_binding_onclick);
		if(mProxy.setBindingValue(R.styleable.DataContext_binding_onclick, bind_onclick)){
			setOnClickListener(null);
		}
		String bind_onchanged = a.getString(R.styleable.DataContext_binding_onchanged);
		if(mProxy.setBindingValue(R.styleable.DataContext_binding_onchanged, bind_onchanged)){
			setOnSeekBarChangeListener(null);
		}
		String bind_background = a.getString(R.styleable.DataContext_binding_background);
		if(mProxy.setBindingValue(R.styleable.DataContext_binding_background, bind_background)){
			setBackgroundResource(0);
		}
		String bind_visibility = a.getString(R.styleable.DataContext_binding_visibility);
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility, bind_visibility);
		// The TypedArray must not be read after it is recycled, so this stays after the last
		// getString.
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
	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	@Override
	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}

	@Override
	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	@Override
	public void setDataContext(Object context) {
		mProxy.setDataContext(context);
		try {
			// Max is applied before progress because SeekBar clamps progress to the current max.
			// With max still 0 from initializeAttr, a bound progress of 40 set first would become
			// 0; setting max to 100 first keeps it at 40.
			if(mProxy.hasBindingValue(R.styleable.DataContext_binding_maxval)) {
				Object obj = mProxy.getBindingValue(R.styleable.DataContext_binding_maxval);
				// A value is used only when it is an Integer. A Long or a String goes to the reset
				// branch, so a bound progress of "40" yields 0.
				if(obj != null && obj instanceof Integer){
					setMax((Integer) obj);
				} else {
					setMax(0);
				}
			}
			if(mProxy.hasBindingValue(R.styleable.DataContext_binding_value)) {
				Object obj = mProxy.getBindingValue(R.styleable.DataContext_binding_value);
				if(obj != null && obj instanceof Integer){
					setProgress((Integer) obj);
				} else {
					setProgress(0);
				}
			}
			if(mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object obj = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);
				if(obj != null && obj instanceof OnClickListener){
					setOnClickListener((OnClickListener) obj);
				} else {
					setOnClickListener(null);
				}
			}
			if(mProxy.hasBindingValue(R.styleable.DataContext_binding_onchanged)) {
				Object obj = mProxy.getBindingValue(R.styleable.DataContext_binding_onchanged);
				if(obj != null && obj instanceof OnSeekBarChangeListener){
					setOnSeekBarChangeListener((OnSeekBarChangeListener) obj);
				} else {
					setOnSeekBarChangeListener(null);
				}
			}
			if(mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
				Object obj = mProxy.getBindingValue(R.styleable.DataContext_binding_background);
				if(obj != null && obj instanceof Integer){
					// An Integer is passed to ThemeHelper as a resource ID; any other value clears
					// the background with resource 0.
					ThemeHelper.setBackgroundResourceID(this, (Integer)obj);
				} else {
					setBackgroundResource(0);
				}
			}
			if(mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				Object obj = mProxy.getBindingValue(R.styleable.DataContext_binding_visibility);
				if(obj != null && obj instanceof Integer){
					setVisibility((Integer) obj);
				} else {
					// A missing or non-Integer visibility falls back to VISIBLE.
					setVisibility(VISIBLE);
				}
			}
		} catch (Exception e) {
			// An exception in any step is printed and swallowed. The bindings after the failing
			// one are then not applied, and the caller sees no error.
			e.printStackTrace();
		}
	}

	@Override
	public void setBindingValue(int attr, String valueName) {
		// Unlike initializeAttr, this ignores the boolean the proxy returns and resets no
		// property, so the new binding takes effect only on the next setDataContext.
		mProxy.setBindingValue(attr, valueName);
	}
	
}
