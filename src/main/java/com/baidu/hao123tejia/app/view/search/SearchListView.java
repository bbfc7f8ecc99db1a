/*
 * Pull-to-refresh loading list for search results that keeps the product ListView it wraps and
 * uses SearchResultList as its inner list.
 */
package com.baidu.hao123tejia.app.view.search;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.widget.LoadingListViewPullToRefresh;
import com.bralaren.framework.widget.adapterview.withmode.MListView;

public class SearchListView extends LoadingListViewPullToRefresh {

    final ListView listView;

    public SearchListView(ListView listView, Context context) {
        super(listView, context);
        this.listView = listView;
    }

    @Override
    protected MListView<ProductEntity> createMListView(Context context, AttributeSet attrs) {
        // Passing this lets the inner list and its scroll listener reach listView through owner.
        return new SearchResultList(this, context, attrs);
    }
}
