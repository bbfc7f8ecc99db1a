/*
 * Adapts the owner's banner data to a pager. Each position wraps to an index into that data, and
 * each index is bound to one of the owner's cached banner views.
 */
package com.baidu.hao123tejia.app.view.index;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告轮播适配器
 *
 */
class AdsBannerAdapter extends ViewPagerAdapter {

    final AdsBannerView owner;

    public AdsBannerAdapter(AdsBannerView aView) {
        owner = aView;
    }

    @Override
    public int getCount() {
        return owner.mDataItem.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returning -2, unlike the base class's -1, flags every existing page as stale whenever the
     * data set changes.
     */
    @Override
    public int getItemPosition(Object object) {
        // 位置已失效，需要重新实例化
        return -2;
    }

    /**
     * Precondition: the data list is non-empty, because the position is taken modulo its size. The
     * double modulo keeps the index in 0..n-1 for negative positions too: with n=3, position -1
     * gives (-1+3)%3=2.
     */
    @Override
    public Object instantiateItem(View view, int position) {
        // 轮换显示banner
        int index = (position % owner.mDataItem.size() + owner.mDataItem.size())
                % owner.mDataItem.size();
        // Views live in slot index%10, so index 12 uses slot 2. A view is added to the container
        // only when its slot is first filled; later calls only rebind it, which is why destroyItem
        // can leave views in place.
        if (owner.items[index % 10] == null) {
            owner.items[index % 10] = new AdsBannerItem(owner.mContext);
            ((ViewGroup)view).addView(owner.items[index % 10], 0);
        }
        owner.items[index % 10].setDataSource(owner.mDataItem.get(index));
        return owner.items[index % 10];
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        // nothing to do
    }
}
