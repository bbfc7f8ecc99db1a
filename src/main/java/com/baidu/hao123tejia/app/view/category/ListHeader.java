/*
 * List header holding one CategoryView. onApplyData passes the stored page name and then the same
 * IndexListEntity down to it. The name is read when onApplyData runs, which is why
 * ListView.setHeaderData sets it first.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class ListHeader extends MLinearLayout<IndexListEntity> {

	private String name;

	@ViewInject(R.id.uvcategory)
	private CategoryView categoryView;

	public ListHeader(Context context) {
		super(context);
	}

	public ListHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.view_category_listheader;
	}

	@Override
	protected void initializeLayout(Context context) {
		super.initializeLayout(context);
		setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	protected void onApplyData() {
		categoryView.setName(name);
		categoryView.setDataSource(mDataItem);
	}

	public void setName(String name) {
		this.name = name;
	}
}
