/*
 * Serves banner pages from AdsBannerView's data and its 10-slot view cache. instantiateItem reuses
 * the view in slot index mod 10, or creates one and adds it to the container, then binds the
 * entity. Views are never removed, and every page reports as changed, so each data refresh rebinds
 * the cached views.
 */
package com.baidu.hao123tejia.app.view.index.compatible;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.view.index.AdsBannerItem;
import com.bralaren.framework.widget.viewpager.PagerAdapter;

class BannerPagerAdapter extends PagerAdapter {

    final AdsBannerView banner;

    public BannerPagerAdapter(AdsBannerView banner) {
        this.banner = banner;
    }

    @Override
    public int getCount() {
        // Reads the banner's list each time, so notifyDataSetChanged picks up replaced data.
        return banner.mDataItem.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Pages are the item views themselves, so identity is the match.
        return view == obj;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Same wrap as setCurrentPage, mapping any position to 0..size-1.
        int index = (banner.mDataItem.size() + position % banner.mDataItem.size())
                % banner.mDataItem.size();

        AdsBannerItem itemView = banner.items[index % 10];

        ViewGroup contaier = (ViewGroup) container;
        // Only newly created views are added; reused views are still in the container because
        // destroyItem leaves them there.
        if (itemView == null) {
            itemView = new AdsBannerItem(banner.mContext);
            banner.items[index % 10] = itemView;
            contaier.addView(itemView, 0);
        }
        CategoryEntity item = banner.mDataItem.get(index);
        itemView.setDataSource(item);
        return itemView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // 页面视图缓存在banner.items中复用，不移除
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE，告诉ViewPager数据改变了
        return -2;
    }

}
