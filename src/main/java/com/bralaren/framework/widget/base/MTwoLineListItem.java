/*
 * Wraps the platform TwoLineListItem so that it has a ViewProxy: the proxy is registered on
 * construction and unregistered on detach. No binding attributes are read, and setDataContext
 * stores the context in the proxy without changing anything on the item.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TwoLineListItem;

import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;

@Deprecated
public class MTwoLineListItem extends TwoLineListItem implements IDataContext,
		IView {

	protected ViewProxy	mProxy;

	public MTwoLineListItem(Context context) {
		super(context);

		initializeView(context);
	}

	public MTwoLineListItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The AttributeSet goes only to the superclass; no bindings are read from it.
		initializeView(context);
	}

	public MTwoLineListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initializeView(context);
	}

	@Override
	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	@Override
	public IFragment getFragment() {
		return mProxy.getFragment();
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
	public void setBindingValue(int name, String value) {
		mProxy.setBindingValue(name, value);
	}

	@Override
	public void setDataContext(Object dataContext) {
		// Only forwards to the proxy; no bound value is applied to the item here.
		mProxy.setDataContext(dataContext);
	}

	@Override
	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}

}
