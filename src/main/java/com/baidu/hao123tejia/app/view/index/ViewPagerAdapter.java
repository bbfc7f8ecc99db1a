/*
 * Abstract pager adapter. Each ViewGroup overload casts its container and forwards to the matching
 * View overload. Subclasses must override instantiateItem(View, int) and destroyItem(View, int,
 * Object), which otherwise throw. Observers registered with the adapter are told of data changes
 * through an internal DataSetObservable.
 */
package com.baidu.hao123tejia.app.view.index;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager的适配器
 *
 */
public abstract class ViewPagerAdapter {
    /**
     * Each adapter has its own observer list, created in the constructor.
     */
    private DataSetObservable observable;

    public ViewPagerAdapter() {
        observable = new DataSetObservable();
    }

    public abstract int getCount();

    /**
     * 从视图集合中取出一个View
     */
    public Object instantiateItem(ViewGroup container, int position) {
        // Forwarding lets a subclass such as AdsBannerAdapter override only the View version.
        return instantiateItem((View)container, position);
    }

    /**
     * 从视图集合中取出一个View
     */
    public Object instantiateItem(View container, int position) {
        // Throwing makes a missing override fail on first use rather than yield an empty page.
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    /**
     * 从视图集合中删除一个View
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View)container, position, object);
    }

    /**
     * 开始更新容器
     */
    public void startUpdate(ViewGroup container) {
        startUpdate((View)container);
    }

    public void startUpdate(View container) {

    }

    /**
     * 从视图集合中删除一个View
     */
    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void finishUpdate(View container) {

    }

    public void finishUpdate(ViewGroup container) {
        finishUpdate((View)container);
    }

    /**
     * Same value for every position unless a subclass overrides it.
     */
    public float getPageWidth(int position) {
        return 1.f;
    }

    /**
     * 判断要查找的View与当前View是否是相同，
     * 如果相同，则直接使用，如果不同，则需要重新实例化
     */
    public abstract boolean isViewFromObject(View view, Object object);

    public int getItemPosition(Object object) {
        // 位置不变
        return -1;
    }

    /**
     * No state is saved, and restoreState ignores what it is given.
     */
    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * 当前显示大View的通知
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View)container, position, object);
    }

    /**
     * 当前显示大View的通知
     */
    public void setPrimaryItem(View container, int position, Object object) {

    }

    /**
     * Calls onChanged on every registered observer.
     */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

	/**
	 * DataSetObservable throws IllegalStateException if the observer is already registered;
	 * unregistering one that is not registered throws likewise.
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

}
