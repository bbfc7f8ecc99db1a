/*
 * Wraps a TableLayout so it can be driven by bound data, and adds shortcuts for showing toasts and
 * starting activities from its Activity context. Each instance creates a ViewProxy and registers
 * it with that proxy. XML attributes from the DataContext styleable are stored through the proxy
 * as binding names. setDataContext hands the new context to the proxy, then reads back the
 * onclick, background and visibility bindings and applies them to the view. The proxy is
 * unregistered when the view leaves its window.
 */
package com.bralaren.framework.widget.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;
import android.widget.Toast;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;
import com.bralaren.framework.widget.MToast;

public class MTableLayout extends TableLayout implements IDataContext, IView {
	/**
	 * Created in initializeView and used by every data, fragment and binding call, so it must
	 * exist before initializeAttr runs.
	 */
	protected ViewProxy mProxy;

	public MTableLayout(Context context) {
		super(context);

		initializeView(context);
	}

	public MTableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// initializeView has to come first because initializeAttr stores each binding through
		// mProxy; only this constructor reads XML bindings.
		initializeView(context);
		initializeAttr(attrs);
	}

	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	protected void initializeAttr(AttributeSet attrs) {
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.DataContext);
		// here need special process
		String binding = ta
				.getString(R.styleable.DataContext_binding_onclick);
		// When the proxy accepts the onclick binding, any listener set during inflation is
		// dropped, so clicks do nothing until setDataContext supplies a listener.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,
				binding)) {
			this.setOnClickListener(null);
		}
		// here need special process
		binding = ta.getString(R.styleable.DataContext_binding_background);
		// Likewise, an accepted background binding removes the inflated background until the bound
		// resource ID arrives.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,
				binding)) {
			this.setBackgroundResource(0);
		}
		binding = ta.getString(R.styleable.DataContext_binding_visibility);
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,
				binding);
		// The TypedArray is recycled only after all three bindings have been read from it.
		ta.recycle();
	}

	protected void initializeView(Context context) {
		this.mProxy = new ViewProxy(context, this);
		this.mProxy.registerView();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The proxy is unregistered before the superclass detaches the view.
		this.mProxy.unregisterView();
		super.onDetachedFromWindow();
	}

	public void setBindingValue(int id, String name) {
		mProxy.setBindingValue(id, name);
	}

	public void setDataContext(Object context) {
		mProxy.setDataContext(context);
		try {
			Object value;
			// Only bindings the proxy reports as present are touched, so a view with no onclick
			// binding keeps whatever listener it already has.
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onclick);
				// A missing value or one that is not an OnClickListener clears the listener rather
				// than leaving a stale one from the previous context.
				if (value != null && value instanceof OnClickListener) {
					this.setOnClickListener((OnClickListener) value);
				} else {
					this.setOnClickListener(null);
				}
			}
			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_background)) {
				value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_background);
				// An Integer is passed to ThemeHelper as a background resource ID; anything else
				// removes the background through resource 0.
				if (value != null && value instanceof Integer) {
					ThemeHelper.setBackgroundResourceID(this, (Integer) value);
				} else {
					this.setBackgroundResource(0);
				}
			}
			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_visibility);
				// The Integer is used directly as a View visibility constant, for example
				// View.GONE hides the row from layout; a missing or non-Integer value falls back
				// to VISIBLE.
				if (value != null && value instanceof Integer) {
					this.setVisibility((Integer) value);
				} else {
					this.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// An exception from any lookup is printed and stops the remaining bindings for this
			// call, while the new data context stays set.
			e.printStackTrace();
		}
	}

	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}

	protected void showToastMessage(int resId) {
		showToastMessage(resId, Toast.LENGTH_SHORT);
	}

	protected void showToastMessage(int resId, int duration) {
		MToast.showToastMessage(resId, duration);
	}

	protected void showToastMessage(String msg) {
		showToastMessage(msg, Toast.LENGTH_SHORT);
	}

	protected void showToastMessage(String msg, int duration) {
		MToast.showToastMessage(msg, duration);
	}

	protected void startActivity(Class<?> c) {
		// Does nothing when the view's context is not an Activity, for example an application
		// context.
		if (getContext() instanceof Activity) {
			Intent intent = new Intent(getContext(), c);
			((Activity) getContext()).startActivity(intent);
		}
	}

	protected void startActivity(Class<?> c, Intent intent) {
		// The caller's intent is reused and its target class overwritten; a null intent starts
		// nothing.
		if (getContext() instanceof Activity && intent != null) {
			intent.setClass(getContext(), c);
			((Activity) getContext()).startActivity(intent);
		}
	}

	protected void startActivity(String action) {
		if (getContext() instanceof Activity) {
			Intent intent = new Intent(action);
			((Activity) getContext()).startActivity(intent);
		}
	}

	/**
	 * Sets the action on the given intent and keeps its extras; a null intent or a non-Activity
	 * context starts nothing.
	 */
	protected void startActivity(String action, Intent intent) {
		if (getContext() instanceof Activity && intent != null) {
			intent.setAction(action);
			((Activity) getContext()).startActivity(intent);
		}
	}

	/**
	 * The result is delivered to the hosting Activity, not to this view, under the given
	 * requestCode.
	 */
	protected void startActivityForResult(Class<?> c, int requestCode) {
		if (getContext() instanceof Activity) {
			Intent intent = new Intent(getContext(), c);
			((Activity) getContext()).startActivityForResult(intent,
					requestCode);
		}
	}

	protected void startActivityForResult(Class<?> c, Intent intent,
			int requestCode) {
		if (getContext() instanceof Activity && intent != null) {
			intent.setClass(getContext(), c);
			((Activity) getContext()).startActivityForResult(intent,
					requestCode);
		}
	}

	protected void startActivityForResult(String action, int requestCode) {
		if (getContext() instanceof Activity) {
			Intent intent = new Intent(action);
			((Activity) getContext()).startActivityForResult(intent,
					requestCode);
		}
	}

	protected void startActivityForResult(String action, Intent intent,
			int requestCode) {
		if (getContext() instanceof Activity && intent != null) {
			intent.setAction(action);
			((Activity) getContext()).startActivityForResult(intent,
					requestCode);
		}
	}
}
