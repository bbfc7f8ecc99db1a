/*
 * Wraps EditText for data binding through a ViewProxy that holds its data context, fragment and
 * binding names. The XML constructors create the proxy first and then read text, onclick,
 * background, foreground and visibility binding names from the DataContext styleable into it.
 * setDataContext stores the object in the proxy and pushes each resolved value onto the view in
 * this order: text, click listener, background, text colour and visibility. Registration with the
 * proxy happens at construction and is undone on detach from a window.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MEditText extends EditText implements IDataContext, IView {

	/**
	 * 默认构造器
	 * 
	 * @param context
	 */
	public MEditText(Context context) {
		super(context);
		initializeView(context);
	}

	/**
	 * 默认构造器
	 * 
	 * @param context
	 * @param attrs
	 */
	public MEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
		// initializeAttr depends on mProxy, which initializeView has just created; swapping the
		// two calls would throw a NullPointerException.
		initializeAttr(attrs, 0);
	}

	/**
	 * 默认构造器
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView(context);
		initializeAttr(attrs, defStyle);
	}

	protected ViewProxy mProxy;

	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	/**
	 * 初始化属性
	 * 
	 * @param attrs
	 * @param defStyle
	 */
	protected void initializeAttr(AttributeSet attrs, int defStyle) {

		TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable.DataContext, defStyle, 0);

		/*
		 * 绑定的text值
		 */
		String bingingText = typeArray.getString(R.styleable.DataContext_binding_text);
		// A true result for the text binding clears any text the super constructor set from XML.
		// The field then stays empty until setDataContext supplies a value.
		if(mProxy.setBindingValue(R.styleable.DataContext_binding_text, bingingText)) {
			setText(null);
		}

		/*
		 * 绑定的onclick事件
		 */
		String bingingOnClick = typeArray.getString(R.styleable.DataContext_binding_onclick);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick, bingingOnClick)) {
			setOnClickListener(null);
		}

		/*
		 * 绑定的背景图片资源
		 */
		String bingingBackground = typeArray.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background, bingingBackground)) {
			setBackgroundResource(0);
		}

		/*
		 * 绑定的前景色值
		 */
		String bingingForground = typeArray.getString(R.styleable.DataContext_binding_forground);
		// Foreground and visibility names are only stored; the current colour and visibility stay
		// as they are until setDataContext runs.
		mProxy.setBindingValue(R.styleable.DataContext_binding_forground, bingingForground);

		/*
		 * 绑定的可见性
		 */
		String bingingVisibility = typeArray.getString(R.styleable.DataContext_binding_visibility);
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility, bingingVisibility);

		typeArray.recycle();
	}

	/**
	 * 初始化视图
	 * 
	 * @param context
	 */
	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView();
	}

	@Override
	protected void onDetachedFromWindow() {
		mProxy.unregisterView();
		super.onDetachedFromWindow();
	}

	public void setBindingValue(int attrid, String name) {
		mProxy.setBindingValue(attrid, name);
	}

	public void setDataContext(Object obj) {
		mProxy.setDataContext(obj);
		// An exception in any step is printed and swallowed, and the steps after it are skipped.
		// For example, a failure while setting text leaves the listener, background, colour and
		// visibility untouched.
		try {
			/*
			 * 绑定的text值
			 */
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_text)) {
				// Any non-null value is shown through toString(), so an Integer 42 becomes "42"; a
				// null value empties the field.
				Object textValue = mProxy.getBindingValue(R.styleable.DataContext_binding_text);
				if(textValue != null) {
					setText(textValue.toString());
				} else {
					setText(null);
				}
			}

			/*
			 * 绑定的onclick事件
			 */
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object onclickValue = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);
				// Only an OnClickListener is installed; any other value, or null, removes the
				// current listener.
				if (onclickValue != null && onclickValue instanceof OnClickListener) {
					setOnClickListener((OnClickListener) onclickValue);
				} else {
					setOnClickListener(null);
				}
			}

			/*
			 * 绑定的背景图片资源
			 */
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
				Object backgroundValue = mProxy.getBindingValue(R.styleable.DataContext_binding_background);
				if (backgroundValue != null && backgroundValue instanceof Integer) {
					// An Integer is passed to ThemeHelper as a background resource id; any other
					// value clears the background with resource 0.
					ThemeHelper.setBackgroundResourceID(this, (Integer) backgroundValue);
				} else {
					setBackgroundResource(0);
				}
			}

			/*
			 * 绑定的前景色值
			 */
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_forground)) {
				// This branch has no fallback: a missing or non-Integer value leaves the current
				// text colour unchanged, unlike background and visibility.
				Object forgroundValue = mProxy.getBindingValue(R.styleable.DataContext_binding_forground);
				if (forgroundValue != null && forgroundValue instanceof Integer) {
					ThemeHelper.setTextColor(this, (Integer) forgroundValue);
				}
			}

			/*
			 * 绑定的可见性
			 */
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				Object visibilityValue = mProxy.getBindingValue(R.styleable.DataContext_binding_visibility);
				// Integers such as View.INVISIBLE are applied as-is; otherwise the view is made
				// VISIBLE.
				if (visibilityValue != null && visibilityValue instanceof Integer) {
					setVisibility((Integer) visibilityValue);
				} else {
					setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}
}
