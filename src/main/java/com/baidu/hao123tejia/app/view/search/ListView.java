/*
 * Search result list built on the product list. It adds a SearchHeaderView on top, loads pages
 * through a SearchModel for the current query, and shows the header's recommendations only when
 * the first page is a "recom" result. A tapped recommendation comes back through ListQueryListener
 * into setRefreshQuery, which swaps the model query, reloads from the first page and notifies the
 * outer listener. createListModel reads query, so setQuery has to run before the model is created.
 */
package com.baidu.hao123tejia.app.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.entity.SearchResultEntity;
import com.baidu.hao123tejia.app.model.SearchModel;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.adapterview.withmode.MListView;
import com.bralaren.framework.widget.layoutview.ILayoutView;

public class ListView extends com.baidu.hao123tejia.app.view.product.ListView {

    private String query;
    private HotQueryClickListener clickListener;
    private SearchHeaderView headerView;

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ILayoutView<ProductEntity> createItemView(int position, ProductEntity item,
            int type) {
        // View types 0 and 1 both give a SearchProductItemView, and other types give null. Its
        // recommend mode is the header's show flag at the time the view is built.
        ILayoutView<ProductEntity> view = null;
        switch (type) {
            case 1:
            case 0:
                view = new SearchProductItemView(mContext, headerView.getLinearLayoutShow());
                break;

            default:
                break;
        }

        return view;
    }

    @Override
    protected void onDataLoaded(Entity<BaseArrayData<ProductEntity>> data, PageType type) {

        super.onDataLoaded(data, type);

        // Later pages, and a first page that is not a recommendation, fall through and hide the
        // header section.
        if (type == PageType.FirstPage) {
            // The cast expects the parsed data of a first page to be a SearchResultEntity.
            SearchResultEntity searchResultEntiy = (SearchResultEntity) data.getParsedData();

            if ((searchResultEntiy != null) && searchResultEntiy.type.equals("recom")) {
                headerView.setLinearLayoutShow(true);
                headerView.setDataSource(searchResultEntiy);
                return;
            }
        }
        headerView.setLinearLayoutShow(false);
    }

    @Override
    protected void onListViewCreated(MListView<ProductEntity> listview) {
        super.onListViewCreated(listview);

        // The header is created here, so createItemView and onDataLoaded rely on this having run
        // before them.
        headerView = new SearchHeaderView(getContext(), new ListQueryListener(this));

        listview.addHeaderView(headerView);
    }

    @Override
    protected BaseListModel<ProductEntity> createListModel() {
        // The context has to implement ITaskContext, or this cast fails.
        return new SearchModel((ITaskContext) mContext, query);
    }

    @Override
    protected View getLayoutView() {
        refreshView = new SearchListView(this, getContext());
        return refreshView;
    }

    public void setClickListenerListView(HotQueryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setRefreshQuery(String query) {
        // Order matters: the model gets the new query before the list is cleared and the first
        // page is requested, so the reload uses it. The outer listener hears about the query only
        // afterwards.
        SearchModel model = (SearchModel) getMode();
        model.setQuery(query);
        resetList();
        loadFirstPage();

        if (clickListener != null) {
            clickListener.onQueryClick(query);
        }
    }
}
