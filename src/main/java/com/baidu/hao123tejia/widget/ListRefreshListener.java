/*
 * Pull-to-refresh listener for the list wrapper: a refresh is allowed only while the inner list is
 * not busy, and a refresh reloads its first page and logs a statistics event.
 */
package com.baidu.hao123tejia.widget;

import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.bralaren.framework.widget.adapterview.withmode.MListView;
import com.bralaren.framework.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener;

class ListRefreshListener implements OnRefreshListener {
    final LoadingListViewPullToRefresh pullToRefreshListView;

    ListRefreshListener(LoadingListViewPullToRefresh pullToRefreshListView) {
        this.pullToRefreshListView = pullToRefreshListView;
    }

    @Override
    public boolean canRefresh() {
        return !((MListView) pullToRefreshListView.getRefreshableView()).getIsBusy();
    }

    @Override
    public void onRefresh() {
        ((MListView) pullToRefreshListView.getRefreshableView()).getFirstPage(false);
        KPIUtils.statOnEvent(pullToRefreshListView.loadingListView.mContext, "list_refurbish");
    }
}
