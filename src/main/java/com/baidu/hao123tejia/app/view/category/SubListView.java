/*
 * Product list variant whose sort order can change. setSortField sets the sort type on the
 * SubjectProductListModel2, clears the loaded items and refreshes, so the list reloads in the new
 * order. Items render as grid or list views by view type.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.model.SubjectProductListModel2;
import com.baidu.hao123tejia.app.view.product.ProductGridItem;
import com.baidu.hao123tejia.app.view.product.ProductListItem;
import com.bralaren.framework.widget.layoutview.ILayoutView;

public class SubListView extends com.baidu.hao123tejia.app.view.product.ListView {

	public SubListView(Context context, AttributeSet attrs) {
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

	public void setSortField(int val) {
		// The cast assumes the list model is a SubjectProductListModel2; clearing before the
		// refresh drops items sorted the old way.
		SubjectProductListModel2 model = (SubjectProductListModel2) getMode();
		model.setSortType(val);
		clearData();
		refresh();
	}
}
