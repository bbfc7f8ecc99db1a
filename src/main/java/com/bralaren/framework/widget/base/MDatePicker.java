/*
 * Wraps the platform DatePicker so it takes part in data binding through a ViewProxy, which holds
 * the data context, the owning fragment and the binding names. The constructors create and
 * register the proxy. When the view is inflated from XML, they then read onclick, background and
 * visibility binding names from the DataContext styleable into it. setDataContext gives the object
 * to the proxy and applies each resolved value to the view. The proxy is unregistered on detach
 * from a window.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MDatePicker extends DatePicker implements IDataContext, IView {

	/**
	 * 默认构造器
	 * 
	 * @param context
	 */
	public MDatePicker(Context context) {
		super(context);
		initializeView(context);
	}

	/**
	 * 默认构造器
	 * 
	 * @param context
	 * @param attrs
	 */
	public MDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initializeView must run before initializeAttr, because initializeAttr calls into mProxy
		// and would throw a NullPointerException if the proxy did not exist yet.
		initializeView(context);
		initializeAttr(attrs, 0);
	}

	/**
	 * 默认构造器
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MDatePicker(Context context, AttributeSet attrs, int defStyle) {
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
		 * 绑定的onclick事件
		 */
		String bingingOnClick = typeArray.getString(R.styleable.DataContext_binding_onclick);
		// When the proxy's setBindingValue returns true for the onclick name, any existing click
		// listener is cleared, so the view has none until setDataContext supplies one.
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
		 * 绑定的可见性
		 */
		String bingingVisibility = typeArray.getString(R.styleable.DataContext_binding_visibility);
		// Visibility is only recorded here; the view keeps its XML visibility until setDataContext
		// applies the bound value.
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility, bingingVisibility);

		// The TypedArray goes back to the framework here and must not be read after this line.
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
		// Bindings are applied in the order onclick, background, visibility; an exception in one
		// is printed and swallowed, so the later ones are skipped for this call.
		try {
			/*
			 * 绑定的onclick事件
			 */
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object onclickValue = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);
				// A null or non-listener value removes the click listener instead.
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
				// An Integer is passed to ThemeHelper as a background resource id; any other value
				// clears the background with resource 0.
				if (backgroundValue != null && backgroundValue instanceof Integer) {
					ThemeHelper.setBackgroundResourceID(this, (Integer) backgroundValue);
				} else {
					setBackgroundResource(0);
				}
			}

			/*
			 * 绑定的可见性
			 */
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				Object visibilityValue = mProxy.getBindingValue(R.styleable.DataContext_binding_visibility);
				// An Integer such as View.GONE is applied directly; a missing or non-Integer value
				// restores View.VISIBLE.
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
