/*
 * GridView wrapper that joins the data-binding scheme through a ViewProxy and adds scroll helpers.
 * Construction creates and registers the proxy. When the grid is inflated from XML, it also reads
 * onclick, background and visibility binding names into the proxy. setDataContext stores the
 * object and applies the resolved values. The helpers test whether the first or last item lies
 * fully inside the grid's bounds, jump to the last item or back to the top, and turn off edge
 * effects.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;
import com.bralaren.framework.utils.OSUtils;

public class MGridView extends GridView implements IDataContext, IView {

	/**
	 * 默认构造器
	 * 
	 * @param context
	 */
	public MGridView(Context context) {
		super(context);
		initializeView(context);
	}

	/**
	 * 默认构造器
	 * 
	 * @param context
	 * @param attrs
	 */
	public MGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
		// initializeAttr needs the proxy, so initializeView runs first.
		initializeAttr(attrs, 0);
	}

	/**
	 * 默认构造器
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MGridView(Context context, AttributeSet attrs, int defStyle) {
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
	 * 隐藏边缘线条
	 */
	public void hideFadingEdge() {
		// A fade length of 0 removes the fading edge. The over-scroll mode is set only when
		// OSUtils.hasGingerbread() returns true, because setOverScrollMode first appeared in that
		// release.
		setFadingEdgeLength(0);
		if (OSUtils.hasGingerbread()) {
			setOverScrollMode(OVER_SCROLL_NEVER);
		}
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
		// A true result from the proxy clears the click listener until setDataContext supplies
		// one.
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

	/**
	 * 是否已滚动到底部，没有数据时视为到底部
	 * 
	 * @return boolean
	 */
	public boolean isScrollAtBottom() {
		int count = getCount();
		int lastVisiblePos = getLastVisiblePosition();

		// An empty grid counts as being at the bottom.
		if (count == 0) {
			return true;
		}
		// 是否滚动到底部
		if (lastVisiblePos == count - 1) {
			// Child views are indexed from the first visible position, so the last item's child is
			// at lastVisiblePos minus getFirstVisiblePosition(). For 10 items with positions 6 to
			// 9 visible, child 3 is checked.
			View view = getChildAt(lastVisiblePos - getFirstVisiblePosition());
			if (view != null) {
				// The child bottom and getHeight() are both in this view's coordinates.
				return view.getBottom() <= getHeight();
			}
		}

		// Reached when the last item is not visible or its child view is missing.
		return false;
	}

	/**
	 * 是否已滚动到顶部，没有数据时视为到顶部
	 * 
	 * @return boolean
	 */
	public boolean isScrollAtTop() {
		// An empty grid counts as being at the top.
		if (getCount() == 0) {
			return true;
		}

		// 是否滚动到顶部
		if (getFirstVisiblePosition() == 0) {
			// With position 0 first visible, child 0 is that item, and a top at or below 0 means
			// none of it is scrolled off.
			View view = getChildAt(0);
			if (view != null) {
				// Compares the child top with this view's own top edge, mirroring
				// isScrollAtBottom.
				return view.getTop() >= 0;
			}
		}

		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		mProxy.unregisterView();
		super.onDetachedFromWindow();
	}

	/**
	 * 滚动到底部
	 */
	public void scrollToBottom() {
		if (getAdapter() != null) {
			// Selecting the last adapter position brings it into view; with no adapter nothing
			// happens.
			setSelection(getAdapter().getCount() - 1);
		}
	}

	/**
	 * 滚动到顶部
	 */
	public void scrollToTop() {
		// Sets stack-from-bottom to true when it is not already, then to false, so the flag always
		// ends false.
		if (!isStackFromBottom()) {
			setStackFromBottom(true);
		}
		setStackFromBottom(false);
	}

	public void setBindingValue(int attrid, String name) {
		mProxy.setBindingValue(attrid, name);
	}

	public void setDataContext(Object obj) {
		mProxy.setDataContext(obj);
		// The order is onclick, background, visibility; an exception in one is printed and
		// swallowed, and the later ones are skipped.
		try {
			/*
			 * 绑定的onclick事件
			 */
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object onclickValue = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);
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
				// An Integer is applied as the visibility; any other value restores VISIBLE.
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
}
