/*
 * Hosts the search screen: a ListView with a hot-query header, the saved search history as rows,
 * and a clear-history footer. The fragment's package-private fields are shared state that the
 * listeners, adapter and callback in this package read and write. The inflater set in onCreate is
 * needed by onFindView to inflate the footer, and onBindListener needs that footer to already
 * exist.
 */
package com.baidu.hao123tejia.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.model.SearchModel;
import com.baidu.hao123tejia.app.entity.SearchHistoryEntity;
import com.baidu.hao123tejia.app.view.search.HotQueryView;
import com.baidu.hao123tejia.fragment.BaseFragment2;
import com.baidu.hao123tejia.storage.SearchHistoryDao;
import com.bralaren.framework.common.ViewInject;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment2 {

    Context context;

    @ViewInject(R.id.listview)
    ListView listView;
    LayoutInflater inflater;

    LinearLayout footerView;
    HotQueryView hotQueryView;
    SearchHistoryAdapter historyAdapter;
    ArrayList<SearchHistoryEntity> historyList;

    @Override
    protected int getContentResId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void onApplyData() {
        historyAdapter = new SearchHistoryAdapter(this);
        historyList = SearchHistoryDao.getSearchHistory(false);

        hotQueryView = new HotQueryView(context, new SearchHotListener(this));
        // The header becomes list position 0, which is why HistoryItemClickListener subtracts one
        // from each position.
        listView.addHeaderView(hotQueryView);

        // The footer is added only when history exists; SearchClearListener removes it again once
        // the list is empty.
        if (historyList.size() > 0 && footerView != null) {
            listView.addFooterView(footerView);
        }

        listView.setAdapter(historyAdapter);
        // Item clicks on the header or footer rows are filtered out inside
        // HistoryItemClickListener.
        listView.setOnItemClickListener(new HistoryItemClickListener(this));

        SearchModel model = new SearchModel();
        // The result arrives through SearchResultCallback, which hands it to hotQueryView, so
        // hotQueryView must be assigned before this request starts.
        model.loadSearchRecommend(new SearchResultCallback(this));
    }

    @Override
    protected void onBindListener() {

        footerView.setOnClickListener(new SearchClearListener(this));

        listView.setOnScrollListener(new SearchScrollListener(this));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    protected void onFindView(final View container) {
        footerView = (LinearLayout) inflater.inflate(R.layout.item_search_history_foot_clear, null);
    }

}
