package com.bralaren.framework.widget.viewpager;

/**
 * Page supplier of the framework ViewPager; support-v4's PagerAdapter does the work.
 */
public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
