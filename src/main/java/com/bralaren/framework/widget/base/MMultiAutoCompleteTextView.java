/*
 * Adds the same proxy-based data binding to a MultiAutoCompleteTextView, with text as a fourth
 * bound property alongside click listener, background and visibility. The constructors build and
 * register the ViewProxy, then read binding strings from XML. setDataContext later resolves those
 * strings against the new context and applies the results. Detaching from the window unregisters
 * the proxy.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MMultiAutoCompleteTextView extends MultiAutoCompleteTextView implements IDataContext, IView {

	/**
	 * Built in initializeView and used by every binding method, so it must be set before
	 * initializeAttr runs.
	 */
	protected ViewProxy mProxy;

	public MMultiAutoCompleteTextView(Context context) {
		super(context);
		initializeView(context);
	}

	public MMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
		initializeAttr(attrs, 0);
	}

	public MMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView(context);
		initializeAttr(attrs, defStyle);
	}

	/*
	 * IDataContext
	 */

	@Override
	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	@Override
	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	/**
	 * 初始化Attribute
	 */
	protected void initializeAttr(AttributeSet attrs, int defStyle) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DataContext, defStyle, 0);
		// ---------------------------------
		String stringText = typedArray.getString(R.styleable.DataContext_binding_text);
		// A text binding accepted by the proxy clears any static text from the layout, so the
		// field stays empty until a data context is set.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_text, stringText))
			this.setText(null);
		// ---------------------------------
		String stringOnclick = typedArray.getString(R.styleable.DataContext_binding_onclick);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick, stringOnclick))
			this.setOnClickListener(null);
		// ---------------------------------
		String stringBackground = typedArray.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background, stringBackground))
			this.setBackgroundResource(0);
		// ---------------------------------
		String stringVisibility = typedArray.getString(R.styleable.DataContext_binding_visibility);
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility, stringVisibility);
		// ---------------------------------
		typedArray.recycle();
	}

	/**
	 * 初始化View
	 */
	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView(); // 注册View
	}

	/*
	 * View
	 */

	@Override
	protected void onDetachedFromWindow() {
		// Unregisters before the superclass detach, pairing the registerView call made at
		// construction.
		mProxy.unregisterView(); // 注销View
		super.onDetachedFromWindow();
	}

	/*
	 * IView
	 */

	@Override
	public void setBindingValue(int attrSetID, String bindingValue) {
		mProxy.setBindingValue(attrSetID, bindingValue);
	}

	@Override
	public void setDataContext(Object dataContext) {
		mProxy.setDataContext(dataContext);

		// Properties are applied in the order text, click, background, visibility; an exception in
		// one is printed and skips the rest.
		try { // 赋值异常时仅打印堆栈

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_text)) {
				Object value = mProxy.getBindingValue(R.styleable.DataContext_binding_text);
				// Any non-null value is shown through toString, so an Integer 5 displays as "5";
				// null empties the field.
				if (value != null)
					this.setText(value.toString());
				else
					this.setText(null);
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object value = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);
				if (value != null && value instanceof OnClickListener)
					this.setOnClickListener((OnClickListener) value);
				else
					this.setOnClickListener(null);
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
				Object value = mProxy.getBindingValue(R.styleable.DataContext_binding_background);
				// Only an Integer is passed to ThemeHelper as a resource ID; anything else removes
				// the background.
				if (value != null && value instanceof Integer)
					ThemeHelper.setBackgroundResourceID(this, (Integer) value);
				else
					this.setBackgroundResource(0);
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				Object value = mProxy.getBindingValue(R.styleable.DataContext_binding_visibility);
				// A non-Integer or null value falls back to VISIBLE, so an unresolved binding
				// never hides the field.
				if (value != null && value instanceof Integer)
					this.setVisibility((Integer) value);
				else
					this.setVisibility(View.VISIBLE);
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
