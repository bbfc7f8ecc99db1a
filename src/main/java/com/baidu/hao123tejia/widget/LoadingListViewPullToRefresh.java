/*
 * Pull-to-refresh wrapper for the loading list: it uses ListViewContainer as the inner list,
 * registers a ListRefreshListener, and takes the header's pull mode from the owning
 * LoadingListView.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bralaren.framework.widget.adapterview.withmode.MListView;
import com.bralaren.framework.widget.pulltorefresh.adapterview.widthmode.PullToRefreshListView;

public class LoadingListViewPullToRefresh extends PullToRefreshListView {

    final LoadingListView loadingListView;

    public LoadingListViewPullToRefresh(LoadingListView loadingListView, Context context) {
        super(context);
        this.loadingListView = loadingListView;
    }

    @Override
    protected MListView createMListView(Context context, AttributeSet attrs) {
        return new ListViewContainer(this, context, attrs);
    }

    @Override
    protected MListView createRefreshableView(Context context, AttributeSet attrs) {
        // The listener is registered only after the base class has built the list, because its
        // canRefresh and onRefresh cast getRefreshableView to MListView.
        MListView listView = super.createRefreshableView(context, attrs);
        setOnRefreshListener(new ListRefreshListener(this));
        return listView;
    }

    @Override
    protected com.bralaren.framework.widget.pulltorefresh.PullToRefreshHeader getLoadingLayout() {
        return new PullToRefreshHeader(getContext(), getPullMode());
    }


    @Override
    protected int getPullMode() {
        return loadingListView.getPullMode();
    }

}
