/*
 * FrameLayout wrapper that joins the data-binding scheme through a ViewProxy and adds helpers for
 * toasts and for launching activities from inside the layout. Construction creates and registers
 * the proxy. For XML inflation, it also reads onclick, background and visibility binding names
 * into the proxy. setDataContext stores the object in the proxy and applies the resolved listener,
 * background and visibility. The toast helpers forward to MToast, and the activity helpers launch
 * only when the view's context is an Activity.
 */
package com.bralaren.framework.widget.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;
import com.bralaren.framework.widget.MToast;

public class MFrameLayout extends FrameLayout implements IDataContext, IView {

	/**
	 * 默认构造器
	 * 
	 * @param context
	 */
	public MFrameLayout(Context context) {
		super(context);
		initializeView(context);
	}

	/**
	 * 默认构造器
	 * 
	 * @param context
	 * @param attrs
	 */
	public MFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
		// initializeAttr uses mProxy, so it has to follow initializeView.
		initializeAttr(attrs, 0);
	}

	/**
	 * 默认构造器
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MFrameLayout(Context context, AttributeSet attrs, int defStyle) {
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
		// A true result from the proxy clears the click listener until setDataContext installs the
		// bound one.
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
		// Visibility is only recorded here and is applied in setDataContext.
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
		// The three bindings run in order; an exception in one is printed and swallowed, and the
		// bindings after it are skipped.
		try {
			/*
			 * 绑定的onclick事件
			 */
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object onclickValue = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);
				// Null or non-listener values remove the click listener.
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
				// An Integer is passed to ThemeHelper as a background resource id; otherwise
				// resource 0 clears the background.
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
				// An Integer such as View.GONE is applied directly; anything else restores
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

	/**
	 * 显示Toast提示
	 * 
	 * @param resId
	 */
	protected void showToastMessage(int resId) {
		// The one-argument overloads default the duration to Toast.LENGTH_SHORT and delegate to
		// the two-argument forms.
		showToastMessage(resId, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示Toast提示
	 * 
	 * @param resId
	 * @param duration
	 */
	protected void showToastMessage(int resId, int duration) {
		// MToast is called statically with only the message and duration; this view's context is
		// not passed.
		MToast.showToastMessage(resId, duration);
	}

	/**
	 * 显示Toast提示
	 * 
	 * @param msg
	 */
	protected void showToastMessage(String msg) {
		showToastMessage(msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示Toast提示
	 * 
	 * @param msg
	 * @param duration
	 */
	protected void showToastMessage(String msg, int duration) {
		MToast.showToastMessage(msg, duration);
	}

	/**
	 * 快捷启动指定Activity
	 * 
	 * @param clazz
	 */
	protected void startActivity(Class<?> clazz) {
		// If the context is not an Activity, such as an application context, the call does nothing
		// and reports no error.
		if (getContext() instanceof Activity) {
			((Activity) getContext()).startActivity(new Intent(getContext(), clazz));
		}
	}

	/**
	 * 快捷启动指定Activity
	 * 
	 * @param clazz
	 * @param intent
	 */
	protected void startActivity(Class<?> clazz, Intent intent) {
		// A null intent is ignored without error. The caller's intent is changed in place:
		// setClass replaces any component it already named before it is started.
		if (getContext() instanceof Activity && intent != null) {
			intent.setClass(getContext(), clazz);
			((Activity) getContext()).startActivity(intent);
		}
	}

	/**
	 * 快捷启动指定Activity
	 * 
	 * @param action
	 */
	protected void startActivity(String action) {
		// The implicit intent carries only the action, and nothing happens unless the context is
		// an Activity.
		if (getContext() instanceof Activity) {
			((Activity) getContext()).startActivity(new Intent(action));
		}
	}

	/**
	 * 快捷启动指定Activity
	 * 
	 * @param action
	 * @param intent
	 */
	protected void startActivity(String action, Intent intent) {
		if (getContext() instanceof Activity && intent != null) {
			// setAction overwrites any action already on the caller's intent, which is modified in
			// place.
			intent.setAction(action);
			((Activity) getContext()).startActivity(intent);
		}
	}

	/**
	 * 快捷启动指定Activity
	 * 
	 * @param clazz
	 */
	protected void startActivityForResult(Class<?> clazz, int requestCode) {
		// requestCode is passed unchanged, and the result goes to the hosting Activity's
		// onActivityResult, not to this view.
		if (getContext() instanceof Activity) {
			((Activity) getContext()).startActivityForResult(new Intent(getContext(), clazz), requestCode);
		}
	}

	/**
	 * 快捷启动指定Activity
	 * 
	 * @param clazz
	 * @param intent
	 */
	protected void startActivityForResult(Class<?> clazz, Intent intent, int requestCode) {
		if (getContext() instanceof Activity && intent != null) {
			// As with startActivity, the caller's intent is mutated, and a null intent or
			// non-Activity context makes the call a no-op.
			intent.setClass(getContext(), clazz);
			((Activity) getContext()).startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * 快捷启动指定Activity
	 * 
	 * @param action
	 */
	protected void startActivityForResult(String action, int requestCode) {
		if (getContext() instanceof Activity) {
			((Activity) getContext()).startActivityForResult(new Intent(action), requestCode);
		}
	}

	/**
	 * 快捷启动指定Activity
	 * 
	 * @param action
	 * @param intent
	 */
	protected void startActivityForResult(String action, Intent intent, int requestCode) {
		if (getContext() instanceof Activity && intent != null) {
			// This overwrites the intent's action, then starts it for a result on the hosting
			// Activity.
			intent.setAction(action);
			((Activity) getContext()).startActivityForResult(intent, requestCode);
		}
	}
}
