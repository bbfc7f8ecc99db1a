/*
 * Lets a WebView join the data-context framework through a ViewProxy and tell a vertical view
 * pager whether it can still scroll up or down. The proxy is registered on construction and
 * unregistered on detach. No binding attributes are read, and setDataContext only stores the
 * context.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.widget.viewpager.VerticalViewPager.IScrollListener;

public class MWebView extends WebView implements IDataContext, IView,
        IScrollListener {

    protected ViewProxy mProxy;

    public MWebView(Context context) {
        super(context);

        initializeView(context);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attrs reach only WebView; no binding attributes are read from them.
        initializeView(context);
    }

    public MWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initializeView(context);
    }

    @Override
    public boolean canScrollVertical(int direction) {
          final int offset = computeVerticalScrollOffset();
          // range is how far the content can move; 0 means it fits the view and no scrolling is
          // possible either way.
          final int range = computeVerticalScrollRange() -
                  computeVerticalScrollExtent();
          if (range == 0) return false;
          if (direction < 0) {
              return offset > 0;
          } else {
              // The last pixel counts as the end: with range 600, offset 599 already returns
              // false.
              return offset < range - 1;
          }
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
        // Registration happens only in the constructors, so this class does not register a
        // reattached view again.
        mProxy.unregisterView(); // 解绑View
        super.onDetachedFromWindow();
    }

    @Override
    public void setBindingValue(int name, String value) {
        mProxy.setBindingValue(name, value);
    }

    @Override
    public void setDataContext(Object dataContext) {
        mProxy.setDataContext(dataContext);
    }

    @Override
    public void setFragment(IFragment fragment) {
        mProxy.setFragment(fragment);
    }

}
