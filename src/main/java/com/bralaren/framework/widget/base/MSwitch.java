/*
 * A Switch that passes fragment, data-context and binding calls to a ViewProxy, which is
 * registered as each constructor finishes and unregistered on detach.
 */
package com.bralaren.framework.widget.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;

/**
 * 
 * @描述:封装View基类(数据绑定)
 */
@TargetApi(14)
public class MSwitch extends Switch implements IDataContext, IView {
	protected ViewProxy mProxy;
	
	/**
	 * Switch needs API level 14, which the class annotation declares. Each constructor runs
	 * initializeView after super, so the proxy exists before any binding call.
	 */
	public MSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView(context);
	}

	public MSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
	}

	public MSwitch(Context context) {
		super(context);
		initializeView(context);
	}
	
	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Unregistration comes before the framework detach; because only the constructors register
		// the proxy, a view that is attached again is not registered again.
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
	}

	@Override
	public void setBindingValue(int attr, String valueName) {
		mProxy.setBindingValue(attr, valueName);
	}

}
