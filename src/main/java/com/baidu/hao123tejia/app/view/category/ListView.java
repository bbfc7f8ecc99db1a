/*
 * Product list for a category page, with a ListHeader of category tiles at the top.
 * onListViewCreated creates the header and adds it to the list. onDataLoaded passes the parsed
 * IndexListEntity to headerCallBack on every load except next-page loads, and setHeaderData binds
 * data into the header. Products come from SubjectProductListModel for categoryId and render as
 * grid or list items by view type.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.model.SubjectProductListModel;
import com.baidu.hao123tejia.app.view.product.ProductGridItem;
import com.baidu.hao123tejia.app.view.product.ProductListItem;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.widget.adapterview.withmode.MListView;
import com.bralaren.framework.widget.layoutview.ILayoutView;

public class ListView extends com.baidu.hao123tejia.app.view.product.ListView {

	private ListHeader header2;
	private CategoryDataListener headerCallBack;
	private MListView headerListView;

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ILayoutView<ProductEntity> createItemView(int position, ProductEntity item, int viewType) {
		ILayoutView<ProductEntity> view = null;
		// View type 0 gives a grid item and 1 a list item; any other type yields null.
		switch (viewType) {
		case 0:
			view = new ProductGridItem(mContext, name);
			break;
		case 1:
			view = new ProductListItem(mContext, name);
			break;
		default:
			break;
		}
		return view;
	}

	@Override
	protected void onDataLoaded(Entity<BaseArrayData<ProductEntity>> entity, PageType pageType) {
		super.onDataLoaded(entity, pageType);

		if (pageType != PageType.NextPage) {
			// The cast assumes the parsed data is an IndexListEntity. Skipping next-page loads
			// means only first-page and refresh responses update the header.
			IndexListEntity data = (IndexListEntity) entity.getParsedData();
			if (headerCallBack != null) {
				headerCallBack.onDataLoaded(data);
			}
		}
	}

	@Override
	protected void onListViewCreated(MListView<ProductEntity> view) {
		super.onListViewCreated(view);
		// The header and this list reference stay null until onListViewCreated runs, so
		// clearHeader and setHeaderData must not be called earlier.
		headerListView = view;
		header2 = new ListHeader(getContext());
		view.addHeaderView(header2);
	}

	public void clearHeader() {
		headerListView.removeHeaderView(header2);
	}

	@Override
	protected BaseListModel<ProductEntity> createListModel() {
		// categoryId, like name above, is an inherited field read when the model is created.
		return new SubjectProductListModel((ITaskContext) mContext, categoryId);
	}

	public void setHeaderCallBack(CategoryDataListener callBack) {
		this.headerCallBack = callBack;
	}

	public void setHeaderData(IndexListEntity data) {
		header2.setName(name);
		header2.setDataSource(data);
	}
}
