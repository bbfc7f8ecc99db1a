/*
 * Sends both adapter notifications, changed and invalidated, to the pager's dataSetChanged, so the
 * pager treats them the same way.
 */
package com.baidu.hao123tejia.app.view.index;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {

    final LoopViewPager pager;

    PagerDataObserver(LoopViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        this.pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        this.pager.dataSetChanged();
    }

}
