/*
 * One tile of the category grid, showing an entity's icon URL and name. Taps go to
 * CategoryItemClickListener, which reads this view's current data item and name field when it
 * builds its stat event.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.imageview.MThumbImageView;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class CategoryItem extends MLinearLayout<CategoryEntity> {

	@ViewInject(R.id.imgicon)
	private MThumbImageView icon;

	@ViewInject(R.id.name)
	private TextView nameText;
	
	/**
	 * One listener instance is reused across rebinds; it reads mDataItem at click time, so it
	 * always reports the entity bound last.
	 */
	private View.OnClickListener clickListener = new CategoryItemClickListener(this);
	
	/**
	 * Page name, package-private so CategoryItemClickListener can read it; CategoryView.bindItem
	 * sets it just before the data source.
	 */
	String name;

	public CategoryItem(Context context) {
		super(context);
	}

	public CategoryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.view_category_item;
	}

	@Override
	protected void initializeLayout(Context context) {
		super.initializeLayout(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	@Override
	protected void onApplyData() {
		icon.setImageUrl(mDataItem.icon);
		nameText.setText(mDataItem.name);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		// The listener is attached only once data exists, because its onClick dereferences
		// mDataItem.
		if (mDataItem != null) {
			setOnClickListener(clickListener);
		}
	}

	public void setName(String name) {
		this.name = name;
	}
}
