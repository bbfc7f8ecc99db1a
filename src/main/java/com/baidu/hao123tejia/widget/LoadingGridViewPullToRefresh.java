/*
 * Pull-to-refresh wrapper for the loading grid: it supplies LoadingGridViewInternal as its inner
 * grid and this package's header, and takes the pull mode from the owning LoadingGridView.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bralaren.framework.widget.adapterview.withmode.MGridView;
import com.bralaren.framework.widget.pulltorefresh.adapterview.widthmode.PullToRefreshGridView;

public class LoadingGridViewPullToRefresh extends PullToRefreshGridView {

    final LoadingGridView loadingGridView;

    public LoadingGridViewPullToRefresh(LoadingGridView loadingGridView, Context context) {
        super(context);
        this.loadingGridView = loadingGridView;
    }

    @Override
    protected MGridView createMGridView(Context context, AttributeSet attrs) {
        return new LoadingGridViewInternal(this, context, attrs);
    }

    @Override
    protected com.bralaren.framework.widget.pulltorefresh.PullToRefreshHeader getLoadingLayout() {
        return new PullToRefreshHeader(getContext(), getPullMode());
    }

    @Override
    protected int getPullMode() {
        return loadingGridView.getPullMode();
    }
}
