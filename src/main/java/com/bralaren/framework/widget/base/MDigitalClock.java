/*
 * Deprecated DigitalClock wrapper that joins the data-binding scheme only through a ViewProxy,
 * which is created and registered on construction and unregistered on detach. No XML binding
 * attributes are read, and setDataContext only stores the object, so no bound value ever changes
 * this view.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;

/**
 * @deprecated 请弃用该类
 */
@Deprecated
public class MDigitalClock extends DigitalClock implements IDataContext, IView {

	/**
	 * 默认构造器
	 * 
	 * @param context
	 */
	public MDigitalClock(Context context) {
		super(context);
		initializeView(context);
	}

	/**
	 * 默认构造器
	 * 
	 * @param context
	 * @param attrs
	 */
	public MDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
	}

	protected ViewProxy mProxy;

	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	public IFragment getFragment() {
		return mProxy.getFragment();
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
		// Unlike the other wrappers, nothing is read back from the proxy after the context is
		// stored.
		mProxy.setDataContext(obj);
	}

	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}
}
