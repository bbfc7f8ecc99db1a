/*
 * Forwards page selection from the banner pager to the owning view and ignores scroll progress and
 * scroll-state changes.
 */
package com.baidu.hao123tejia.app.view.index;

/**
 * BannerPage项切换事件
 *
 */
class BannerPageListener implements PageChangeListener {

    final AdsBannerView owner;

    BannerPageListener(AdsBannerView aView) {
        owner = aView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // nothing to do
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing to do
    }

    /**
     * The raw pager position is passed on unchanged; any wrap-around is left to selectPage.
     */
    @Override
    public void onPageSelected(int position) {
        // 当前页
        owner.selectPage(position);
    }
}
