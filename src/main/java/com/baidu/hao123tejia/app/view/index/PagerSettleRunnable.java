/*
 * Runnable that resets the pager's scroll state to 0 and then calls completeScroll, in that order.
 */
package com.baidu.hao123tejia.app.view.index;

class PagerSettleRunnable implements Runnable {

    final LoopViewPager pager;

    PagerSettleRunnable(LoopViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        this.pager.setScrollState(0);
        this.pager.completeScroll();
    }
}
