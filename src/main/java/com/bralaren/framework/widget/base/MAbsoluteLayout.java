/*
 * Absolute layout whose click listener, background and visibility can be bound to a data context
 * through a ViewProxy. The constructors create and register the proxy, then read binding names
 * from the DataContext styleable attributes into it. setDataContext later hands the new context to
 * the proxy and applies each bound value to the view. The proxy is unregistered when the view is
 * detached. The class also has toast helpers and startActivity wrappers that act only when the
 * view's context is an Activity.
 */
package com.bralaren.framework.widget.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Toast;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;
import com.bralaren.framework.widget.MToast;

public class MAbsoluteLayout extends AbsoluteLayout implements IDataContext, IView {

	/**
	 * Holds the binding names, the data context and the fragment; each IDataContext and IView
	 * method here delegates to it.
	 */
	protected ViewProxy mProxy;

	public MAbsoluteLayout(Context context) {
		super(context);
		initializeView(context);
	}

	public MAbsoluteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initializeView must run before initializeAttr because the attribute reader stores
		// bindings in mProxy; the one-argument constructor has no attributes and skips that step.
		initializeView(context);
		initializeAttr(attrs, 0);
	}

	public MAbsoluteLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView(context);
		initializeAttr(attrs, defStyle);
	}

	@Override
	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	@Override
	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	// 获取 自定义属性 并设置初始值
	protected void initializeAttr(AttributeSet attrs, int defStyle) {
		// defStyle is passed as the default style attribute, so a theme style can supply binding
		// names as well as the XML tag.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DataContext, defStyle, 0);

		// Click事件 比较特殊 仅保存OnClickListener类型的参数, 否则 还使用默认Click事件的处理方式
		String id = a.getString(R.styleable.DataContext_binding_onclick); // 设置的是onclick属性
		// When the proxy accepts an onclick binding, the XML listener is dropped, so only the
		// listener applied in setDataContext takes effect.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick, id)) { // 保存onclick属性到缓存
			setOnClickListener(null); // 清除xml定义的点击事件
		}

		// 背景图片的ID
		id = a.getString(R.styleable.DataContext_binding_background); // 设置的是background属性
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background, id)) { // 保存background属性到缓存
			// The same rule applies to the background: a stored binding wipes the XML background
			// until a data context sets one.
			setBackgroundResource(0); // 清除xml定义的背景图片
		}

		// 一般属性根据类型调用相应的set, get方法获取
		id = a.getString(R.styleable.DataContext_binding_visibility);
		// Visibility is only recorded here; the XML value stays in effect until a data context is
		// applied.
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility, id);
		// The TypedArray is returned to the framework here and must not be read after this call.
		a.recycle();
	}

	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Pairs with registerView in initializeView, so a detached view is unregistered before the
		// superclass finishes detaching.
		mProxy.unregisterView();
		super.onDetachedFromWindow();
	}

	@Override
	public void setBindingValue(int bindingID, String bindingName) {
		mProxy.setBindingValue(bindingID, bindingName); // 使用proxy类保存 属性
	}

	@Override
	public void setDataContext(Object dataContext) {
		// The new context goes to the proxy before any bound value is read back.
		mProxy.setDataContext(dataContext);

		try {
			// 根据View定义属性的类型给View的属性赋值, 类似TextView, 默认值给Click一个null值
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object clickListener = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);
				// Any value that is not an OnClickListener, null included, removes the current
				// listener instead of keeping it.
				if (clickListener != null && clickListener instanceof OnClickListener) {
					setOnClickListener((OnClickListener) clickListener);
				} else {
					setOnClickListener(null);
				}
			}

			// 背景图片的ID
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
				Object value = mProxy.getBindingValue(R.styleable.DataContext_binding_background);
				// An Integer is applied through ThemeHelper as a background resource ID; any other
				// value clears the background.
				if (value != null && value instanceof Integer) {
					ThemeHelper.setBackgroundResourceID(this, (Integer) value);
				} else {
					setBackgroundResource(0); // 清除xml定义的背景图片
				}
			}

			// 可见性
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				Object value = mProxy.getBindingValue(R.styleable.DataContext_binding_visibility);
				// If the bound value is null or not an Integer, the view becomes VISIBLE, so a
				// missing value does not leave it hidden.
				if (value != null && value instanceof Integer) {
					setVisibility((Integer) value);
				} else {
					setVisibility(View.VISIBLE); // 将可见性设为"VISIBLE"
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}

	/**
	 * The overloads without a duration use Toast.LENGTH_SHORT, and MToast does the actual display.
	 */
	protected void showToastMessage(int resID) {
		this.showToastMessage(resID, Toast.LENGTH_SHORT);
	}

	/**
	 * 在Toast窗口中显示信息
	 * 
	 * @param resID
	 *            要显示的字符串ID
	 * @param duration
	 *            显示信息的时间
	 */
	protected void showToastMessage(int resID, int duration) {
		MToast.showToastMessage(resID, duration);
	}

	protected void showToastMessage(String msg) {
		this.showToastMessage(msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 在Toast窗口中显示信息
	 * 
	 * @param msg
	 *            要显示的字符串
	 * @param duration
	 *            显示信息的时间
	 */
	protected void showToastMessage(String msg, int duration) {
		MToast.showToastMessage(msg, duration);
	}

	/**
	 * 启动另一个Activity
	 * 
	 * @param cls
	 */
	protected void startActivity(Class<?> cls) {
		// Each launch helper does nothing when the context is not an Activity; the variants that
		// take an Intent also do nothing when it is null.
		if (getContext() instanceof Activity) {
			Activity a = (Activity) getContext();
			a.startActivity(new Intent(getContext(), cls));
		}
	}

	/**
	 * 启动另一个Activity
	 * 
	 * @param cls
	 * @param intent
	 */
	protected void startActivity(Class<?> cls, Intent intent) {
		if (getContext() instanceof Activity && intent != null) {
			// setClass sets the target on the caller's own Intent object, so its extras are kept
			// and the caller sees the change.
			intent.setClass(getContext(), cls);

			Activity a = (Activity) getContext();
			a.startActivity(intent);
		}
	}

	/**
	 * 启动另一个Activity
	 * 
	 * @param action
	 */
	protected void startActivity(String action) {
		if (getContext() instanceof Activity) {
			Activity a = (Activity) getContext();
			a.startActivity(new Intent(action));
		}
	}

	/**
	 * 启动另一个Activity
	 * 
	 * @param action
	 * @param intent
	 */
	protected void startActivity(String action, Intent intent) {
		if (getContext() instanceof Activity && intent != null) {
			// The action replaces any action already on the caller's Intent before it is launched.
			intent.setAction(action);

			Activity a = (Activity) getContext();
			a.startActivity(intent);
		}
	}

	/**
	 * 启动另一个Activity
	 * 
	 * @param cls
	 * @param requestCode
	 */
	protected void startActivityForResult(Class<?> cls, int requestCode) {
		if (getContext() instanceof Activity) {
			Activity a = (Activity) getContext();
			// The request code is passed to the hosting Activity, so the result comes back to that
			// Activity's onActivityResult.
			a.startActivityForResult(new Intent(getContext(), cls), requestCode);
		}
	}

	/**
	 * 启动另一个Activity
	 * 
	 * @param cls
	 * @param intent
	 * @param requestCode
	 */
	protected void startActivityForResult(Class<?> cls, Intent intent, int requestCode) {
		if (getContext() instanceof Activity && intent != null) {
			intent.setClass(getContext(), cls);

			Activity a = (Activity) getContext();
			a.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * 启动另一个Activity
	 * 
	 * @param action
	 * @param requestCode
	 */
	protected void startActivityForResult(String action, int requestCode) {
		if (getContext() instanceof Activity) {
			Activity a = (Activity) getContext();
			a.startActivityForResult(new Intent(action), requestCode);
		}
	}

	/**
	 * 启动另一个Activity
	 * 
	 * @param action
	 * @param intent
	 * @param requestCode
	 */
	protected void startActivityForResult(String action, Intent intent, int requestCode) {
		if (getContext() instanceof Activity && intent != null) {
			intent.setAction(action);

			Activity a = (Activity) getContext();
			a.startActivityForResult(intent, requestCode);
		}
	}
}
