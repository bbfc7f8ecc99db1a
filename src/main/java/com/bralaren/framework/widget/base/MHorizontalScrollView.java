/*
 * A horizontal scroll view that hands its data context, bindings and fragment to a ViewProxy. Each
 * constructor creates the proxy and registers the view with it, and detaching from the window
 * unregisters it. The class also adds helpers that hide the fading edge, scroll to either end
 * through a posted runnable, show toasts, and start activities when the view's context is an
 * Activity.
 */
package com.bralaren.framework.widget.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.utils.OSUtils;
import com.bralaren.framework.widget.MToast;

public class MHorizontalScrollView extends HorizontalScrollView implements IDataContext, IView {

	protected ViewProxy mProxy;
	/**
	 * Created lazily by the first scrollToLeft or scrollToRight call, then reused; the no-argument
	 * Handler binds to the calling thread's Looper.
	 */
	protected Handler mHandler;

	public MHorizontalScrollView(Context context) {
		super(context);
		initializeView(context);
	}

	public MHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
	}

	public MHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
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

	public void hideFadingEdge() {
		setFadingEdgeLength(0);
		// setOverScrollMode is only called when OSUtils.hasGingerbread() is true; otherwise only
		// the fading edge length is zeroed.
		if (OSUtils.hasGingerbread()) {
			setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}

	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The proxy registration made in initializeView is released here, before the framework's
		// own detach handling runs.
		mProxy.unregisterView();
		super.onDetachedFromWindow();
	}

	public void scrollToLeft() {
		if (mHandler == null) {
			mHandler = new Handler();
		}
		// Posting defers fullScroll to a later message on the handler's queue instead of running
		// it at once, so layout work already queued ahead of it runs first.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				fullScroll(FOCUS_LEFT);
			}
		});
	}

	public void scrollToRight() {
		if (mHandler == null) {
			mHandler = new Handler();
		}
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				fullScroll(FOCUS_RIGHT);
			}
		});
	}

	@Override
	public void setBindingValue(int key, String member) {
		mProxy.setBindingValue(key, member);
	}

	@Override
	public void setDataContext(Object data) {
		mProxy.setDataContext(data);
	}

	@Override
	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}

	protected void showToastMessage(int resid) {
		showToastMessage(resid, Toast.LENGTH_SHORT);
	}

	protected void showToastMessage(int resid, int duration) {
		MToast.showToastMessage(resid, duration);
	}

	protected void showToastMessage(String message) {
		showToastMessage(message, Toast.LENGTH_SHORT);
	}

	protected void showToastMessage(String message, int duration) {
		MToast.showToastMessage(message, duration);
	}

	protected void startActivity(Class<?> cls) {
		// With a non-Activity context such as an application context, nothing is started and no
		// error is reported.
		if (getContext() instanceof Activity) {
			final Intent intent = new Intent(getContext(), cls);
			((Activity) getContext()).startActivity(intent);
		}
	}

	protected void startActivity(Class<?> cls, Intent intent) {
		// A null intent is a silent no-op, and setClass changes the caller's own intent object.
		if (getContext() instanceof Activity && intent != null) {
			intent.setClass(getContext(), cls);
			((Activity) getContext()).startActivity(intent);
		}
	}

	protected void startActivity(String action) {
		if (getContext() instanceof Activity) {
			final Intent intent = new Intent(action);
			((Activity) getContext()).startActivity(intent);
		}
	}

	protected void startActivity(String action, Intent intent) {
		if (getContext() instanceof Activity && intent != null) {
			// setAction overwrites any action already on the caller's intent before it is sent.
			intent.setAction(action);
			((Activity) getContext()).startActivity(intent);
		}
	}

	/**
	 * The result is delivered to the hosting Activity's onActivityResult under requestCode, not to
	 * this view.
	 */
	protected void startActivityForResult(Class<?> cls, int requestCode) {
		if (getContext() instanceof Activity) {
			final Intent intent = new Intent(getContext(), cls);
			((Activity) getContext()).startActivityForResult(intent, requestCode);
		}
	}

	protected void startActivityForResult(Class<?> cls, Intent intent, int requestCode) {
		if (getContext() instanceof Activity && intent != null) {
			intent.setClass(getContext(), cls);
			((Activity) getContext()).startActivityForResult(intent, requestCode);
		}
	}

	protected void startActivityForResult(String action, int requestCode) {
		if (getContext() instanceof Activity) {
			final Intent intent = new Intent(action);
			((Activity) getContext()).startActivityForResult(intent, requestCode);
		}
	}

	protected void startActivityForResult(String action, Intent intent, int requestCode) {
		if (getContext() instanceof Activity && intent != null) {
			intent.setAction(action);
			((Activity) getContext()).startActivityForResult(intent, requestCode);
		}
	}
}
