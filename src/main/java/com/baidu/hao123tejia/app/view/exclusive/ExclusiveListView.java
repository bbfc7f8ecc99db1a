/*
 * Pull-to-refresh list wrapper that keeps the ListView it was built with and supplies an
 * ExclusiveMListView as its inner list.
 */
package com.baidu.hao123tejia.app.view.exclusive;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.entity.ExclusiveProductEntity;
import com.baidu.hao123tejia.widget.LoadingListViewPullToRefresh;
import com.bralaren.framework.widget.adapterview.withmode.MListView;

public class ExclusiveListView extends LoadingListViewPullToRefresh {
    public ExclusiveListView(ListView listView, Context context) {
        super(listView, context);
        this.listView = listView;

    }

    /**
     * ExclusiveMListView and ExclusiveScrollListener read this to reach its listener and
     * headerView.
     */
    final ListView listView;

    @Override
    protected MListView<ExclusiveProductEntity> createMListView(Context context, AttributeSet attrs) {
        return new ExclusiveMListView(this, context, attrs);
    }
}
