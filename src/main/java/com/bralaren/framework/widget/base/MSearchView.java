/*
 * A SearchView that passes fragment, data-context and binding calls to a ViewProxy, which is
 * registered when the view is built and unregistered when the view leaves the window.
 */
package com.bralaren.framework.widget.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SearchView;

import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;

/**
 * SearchView needs Honeycomb or later, which this annotation declares for the class.
 */
@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
public class MSearchView extends SearchView implements IDataContext, IView {
	protected ViewProxy mProxy;
	
	public MSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
	}

	public MSearchView(Context context) {
		super(context);
		initializeView(context);
	}
	
	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// The proxy is unregistered before the framework detach runs; only the constructors
		// register it, so a view that is attached again is not registered again.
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
