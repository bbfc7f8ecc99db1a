/*
 * Extends ListView with data binding. Each constructor creates a ViewProxy that holds the data
 * context, the fragment and the binding strings read from XML attributes. setDataContext then
 * resolves those bindings and applies a click listener, background and visibility to the list. The
 * proxy is registered on construction and unregistered when the view leaves the window. Helper
 * methods test whether the list sits at its top or bottom edge, jump to either end, and turn off
 * the edge effect.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;
import com.bralaren.framework.utils.OSUtils;

public class MListView extends ListView implements IDataContext, IView {

	/**
	 * Created in initializeView before any other method touches it; every binding call delegates
	 * to it.
	 */
	protected ViewProxy mProxy;

	public MListView(Context context) {
		super(context);
		initializeView(context);
	}

	public MListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The proxy must exist before initializeAttr runs, because that method stores binding
		// strings in it; the one-argument constructor reads no attributes and so starts with no
		// bindings.
		initializeView(context);
		initializeAttr(attrs, 0);
	}

	public MListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView(context);
		initializeAttr(attrs, defStyle);
	}

	/*
	 * IDataContext
	 */

	@Override
	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	@Override
	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	/**
	 * 隐藏边缘边框效果
	 */
	public void hideFadingEdge() {
		this.setFadingEdgeLength(0);
		// setOverScrollMode exists only from API level 9, so older devices get just the zero fade
		// length.
		if (OSUtils.hasGingerbread())
			this.setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * 初始化Attribute
	 */
	protected void initializeAttr(AttributeSet attrs, int defStyle) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DataContext, defStyle, 0);
		// ---------------------------------
		String stringOnclick = typedArray.getString(R.styleable.DataContext_binding_onclick);
		// When the proxy's setBindingValue returns true, the listener or background declared in
		// XML is cleared so that only the bound value applies later; visibility is never cleared
		// here.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick, stringOnclick))
			this.setOnClickListener(null);
		// ---------------------------------
		String stringBackground = typedArray.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background, stringBackground))
			this.setBackgroundResource(0);
		// ---------------------------------
		String stringVisibility = typedArray.getString(R.styleable.DataContext_binding_visibility);
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility, stringVisibility);
		// ---------------------------------
		typedArray.recycle();
	}

	/**
	 * 初始化View
	 */
	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView(); // 注册View
	}

	/**
	 * 判断ListView是否滚动到底部
	 */
	public boolean isScrollAtBottom() {
		boolean result = true;
		int itemCount = getCount();
		int lastVisiblePosition = getLastVisiblePosition();
		// Example: 10 items with positions 6 to 9 on screen gives childIndex 3, the last child. It
		// counts as the bottom only if that child's bottom edge lies within the list height; every
		// other non-empty case returns false.
		if (itemCount != 0) { // 如果ListView是空的，则默认在底部
			if (lastVisiblePosition == itemCount - 1) { // 最后展示的item位置是最后一个，在这里itemCount可代替getAdapter().getCount()
				int childIndex = lastVisiblePosition - getFirstVisiblePosition();
				View lastVisibleChild = getChildAt(childIndex);
				if (lastVisibleChild != null) {
					result = lastVisibleChild.getBottom() <= getHeight();
					return result;
				}
			}
			result = false;
		}
		return result;
	}

	/**
	 * 判断ListView是否滚动到顶部
	 */
	public boolean isScrollAtTop() {
		boolean result = true;
		int itemCount = getCount();
		if (itemCount != 0) { // 如果ListView是空的，则默认在顶部
			if (getFirstVisiblePosition() == 0) { // 第一个可见item是第0项
				View firstVisibleChild = getChildAt(0);
				// A null child, as before layout, or a first item scrolled partly above the top
				// yields false.
				if (firstVisibleChild != null) {
					result = firstVisibleChild.getTop() >= 0;
					return result;
				}
			}
			result = false;
		}
		return result;
	}

	/*
	 * View
	 */

	@Override
	protected void onDetachedFromWindow() {
		// Unregisters from the proxy before the superclass detach, pairing the registerView call
		// made at construction.
		mProxy.unregisterView(); // 注销View
		super.onDetachedFromWindow();
	}

	/**
	 * 滚动到底部
	 */
	public void scrollToBottom() {
		if (getAdapter() != null)
			setSelection(getAdapter().getCount() - 1);
	}

	/**
	 * 滚动到顶部
	 */
	public void scrollToTop() {
		// setStackFromBottom only re-lays out when the value changes, so forcing true first makes
		// the final false take effect and redraw the list from its first item; stack-from-bottom
		// always ends false.
		if (!isStackFromBottom())
			setStackFromBottom(true);
		setStackFromBottom(false);
	}

	/*
	 * IView
	 */

	@Override
	public void setBindingValue(int attrSetID, String bindingValue) {
		mProxy.setBindingValue(attrSetID, bindingValue);
	}

	/**
	 * Replaces the context, then reads each bound value. A null or wrongly typed value resets that
	 * property to no listener, background 0 or VISIBLE. An exception is only printed, and it skips
	 * the bindings that follow it.
	 */
	@Override
	public void setDataContext(Object dataContext) {
		mProxy.setDataContext(dataContext);

		try { // 赋值异常时仅打印堆栈

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object value = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);
				if (value != null && value instanceof OnClickListener)
					this.setOnClickListener((OnClickListener) value);
				else
					this.setOnClickListener(null);
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
				Object value = mProxy.getBindingValue(R.styleable.DataContext_binding_background);
				if (value != null && value instanceof Integer)
					ThemeHelper.setBackgroundResourceID(this, (Integer) value);
				else
					this.setBackgroundResource(0);
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				Object value = mProxy.getBindingValue(R.styleable.DataContext_binding_visibility);
				if (value != null && value instanceof Integer)
					this.setVisibility((Integer) value);
				else
					this.setVisibility(View.VISIBLE);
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
