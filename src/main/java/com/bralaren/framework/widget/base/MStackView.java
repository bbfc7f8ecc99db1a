/*
 * A StackView that routes fragment, data-context and binding calls to a ViewProxy, registering the
 * proxy in the constructors and unregistering it on detach.
 */
package com.bralaren.framework.widget.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.StackView;

import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;

/**
 * 
 * @描述:封装View基类(数据绑定)
 */
@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
public class MStackView extends StackView implements IDataContext, IView {
	/**
	 * Set in initializeView during construction. The five methods below forward to it without
	 * checking it for null.
	 */
	protected ViewProxy mProxy;
	
	public MStackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView(context);
	}

	public MStackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
	}

	public MStackView(Context context) {
		super(context);
		initializeView(context);
	}
	
	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// The proxy is unregistered before the framework detach runs, and nothing here registers
		// it again if the view is later attached again.
		mProxy.unregisterView();
		super.onDetachedFromWindow();
	}
	
	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}

	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	public void setDataContext(Object context) {
		mProxy.setDataContext(context);
	}

	public void setBindingValue(int attr, String valueName) {
		mProxy.setBindingValue(attr, valueName);
	}

}
