package com.bralaren.framework.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal pager; support-v4's ViewPager does the work. It also tells which page listener is
 * set, so a tab strip can pass events on to it.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    /**
     * Listeners must implement this interface to be stored. Any support-v4 listener can extend it.
     */
    public interface OnPageChangeListener extends android.support.v4.view.ViewPager.OnPageChangeListener {
    }

    private OnPageChangeListener mPageListener;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept here so getOnPageChangeListener can return it. super still delivers the page callbacks.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageListener = listener;
        super.setOnPageChangeListener(listener);
    }

    public OnPageChangeListener getOnPageChangeListener() {
        return mPageListener;
    }
}
