/*
 * Forwards each page selection from the pager to the banner, so its dot bar follows every swipe;
 * scroll progress and scroll-state changes are ignored.
 */
package com.baidu.hao123tejia.app.view.index.compatible;

import com.bralaren.framework.widget.viewpager.ViewPager;

/**
 * Keeps the banner's dot bar on the page the pager shows.
 */
class BannerPageListener implements ViewPager.OnPageChangeListener {

    final AdsBannerView banner;

    BannerPageListener(AdsBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position goes over unchanged, so pager pages and dots share one index.
        banner.setCurrentPage(position);
    }
}
