/*
 * Auto-complete text field with the same ViewProxy data binding as the other base views, plus a
 * text binding alongside click, background and visibility. Binding names come from XML attributes
 * when the view is built, and their values are applied when setDataContext is called. Detaching
 * the view unregisters the proxy.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MAutoCompleteTextView extends AutoCompleteTextView implements IDataContext, IView {

	protected ViewProxy mProxy;

	public MAutoCompleteTextView(Context context) {
		super(context);
		initializeView(context);
	}

	public MAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
		// The proxy must exist before initializeAttr runs, because every binding name it reads is
		// stored there.
		initializeAttr(attrs, 0);
	}

	public MAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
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
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DataContext, defStyle, 0);

		String id = a.getString(R.styleable.DataContext_binding_text); // 设置的是text属性
		// If a text binding is stored, the XML text is cleared, so the field stays empty until a
		// data context supplies a value.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_text, id)) { // 保存text属性到缓存
			setText(null); // 清除xml定义的text属性
		}

		// Click事件 比较特殊 仅保存OnClickListener类型的参数, 否则 还使用默认Click事件的处理方式
		id = a.getString(R.styleable.DataContext_binding_onclick); // 设置的是onclick属性
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick, id)) { // 保存onclick属性到缓存
			// A bound click handler replaces the XML one; without an onclick binding the XML
			// listener stays.
			setOnClickListener(null); // 清除xml定义的点击事件
		}

		// 背景图片的ID
		id = a.getString(R.styleable.DataContext_binding_background); // 设置的是background属性
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background, id)) { // 保存background属性到缓存
			setBackgroundResource(0); // 清除xml定义的背景图片
		}

		// 一般属性根据类型调用相应的set, get方法获取
		id = a.getString(R.styleable.DataContext_binding_visibility);
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility, id);
		a.recycle();
	}

	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregisters the proxy registered in initializeView before the superclass detach runs.
		mProxy.unregisterView();
		super.onDetachedFromWindow();
	}

	@Override
	public void setBindingValue(int bindingID, String bindingName) {
		mProxy.setBindingValue(bindingID, bindingName); // 使用proxy类保存 属性
	}

	@Override
	public void setDataContext(Object dataContext) {
		mProxy.setDataContext(dataContext);

		try {
			// 根据View定义属性的类型给View的属性赋值, 类似TextView, 默认值给Click一个null值
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_text)) {
				Object value = mProxy.getBindingValue(R.styleable.DataContext_binding_text);
				if (value != null) {
					setText(value.toString());
				} else {
					setText(null);
				}
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object clickListener = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);
				// A value of any other type, or null, clears the click listener rather than
				// keeping the previous one.
				if (clickListener != null && clickListener instanceof OnClickListener) {
					setOnClickListener((OnClickListener) clickListener);
				} else {
					setOnClickListener(null);
				}
			}

			// 背景图片的ID
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
				Object value = mProxy.getBindingValue(R.styleable.DataContext_binding_background);
				// Integers are treated as background resource IDs and applied through ThemeHelper;
				// other values remove the background.
				if (value != null && value instanceof Integer) {
					ThemeHelper.setBackgroundResourceID(this, (Integer) value);
				} else {
					setBackgroundResource(0); // 清除xml定义的背景图片
				}
			}

			// 可见性
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				Object value = mProxy.getBindingValue(R.styleable.DataContext_binding_visibility);
				// Only an Integer changes visibility to that value; otherwise the field is forced
				// to VISIBLE.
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
}
