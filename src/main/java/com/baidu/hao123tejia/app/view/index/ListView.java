/*
 * Index-page product list. When its list view is created, it adds a ListHeader. It loads pages
 * through IndexModel. After each load that is not a next-page load, it pushes the parsed
 * IndexListEntity and the more-click listener into that header.
 */
package com.baidu.hao123tejia.app.view.index;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.model.IndexModel;
import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.adapterview.withmode.MListView;

/**
 * 首页列表View
 *
 */
public class ListView extends com.baidu.hao123tejia.app.view.product.ListView {
	
	/**
	 * Created in onListViewCreated; onDataLoaded assumes that has already run.
	 */
	private ListHeader headerView;
	
	private MoreClickListener moreListener;

    public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    /**
     * 数据加载完毕
     */
	@Override
	protected void onDataLoaded(Entity<BaseArrayData<ProductEntity>> entity, PageType pageType) {
		super.onDataLoaded(entity, pageType);

        // Next-page loads return here, so the header keeps the data from the last first-page load.
        if (pageType == PageType.NextPage) {
            return;
        }

        // The cast relies on IndexModel producing an IndexListEntity as the parsed data.
        IndexListEntity data = (IndexListEntity)entity.getParsedData();

        // 更新表头数据
        headerView.setClickMore(moreListener);
        // The listener is set before the data so the header's onApplyData can pass it on to the
        // category view.
        headerView.setDataSource(data);
	}

	@Override
	protected void onListViewCreated(MListView<ProductEntity> listview) {
		super.onListViewCreated(listview);
		
		// 添加表头View
		headerView = new ListHeader(this.getContext());
		listview.addHeaderView(headerView);
	}
	
	@Override
	protected BaseListModel<ProductEntity> createListModel() {
        // Unlike ExclusiveView.requestData, this casts without checking, so the hosting context
        // must implement ITaskContext.
        ITaskContext context = (ITaskContext)mContext;
        return new IndexModel(context);
	}

    public void setClickMore(MoreClickListener listener) {
        moreListener = listener;
    }
}
