/*
 * Lays out up to twelve category tiles in rows, with a "more" bar. onApplyData chooses which rows
 * are visible from the category count, then bindItem binds each CategoryItem to the entity at an
 * index, or hides the tile. With more than eight categories the bar is shown and tile 7 is
 * dropped, so entities 7 to 10 shift onto tiles 8 to 11. The bottom row then shows only while the
 * data item's expanded flag is set. Tapping the bar runs CategoryViewClickListener, which flips
 * that flag and rebinds this view.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class CategoryView extends MLinearLayout<IndexListEntity> {

	/**
	 * Page name passed to every bound item for its stat event; ListHeader sets it before binding
	 * data.
	 */
	private String name;

	@ViewInject(R.id.llmiddle)
	private LinearLayout middleLayout;

	@ViewInject(R.id.llbottom)
	private LinearLayout bottomLayout;

	@ViewInject(R.id.uvcategory0)
	private CategoryItem categoryItem0;

	@ViewInject(R.id.uvcategory1)
	private CategoryItem categoryItem1;

	@ViewInject(R.id.uvcategory2)
	private CategoryItem categoryItem2;

	@ViewInject(R.id.uvcategory3)
	private CategoryItem categoryItem3;
	
	@ViewInject(R.id.uvcategory4)
	private CategoryItem categoryItem4;

	@ViewInject(R.id.uvcategory5)
	private CategoryItem categoryItem5;

	@ViewInject(R.id.uvcategory6)
	private CategoryItem categoryItem6;

	@ViewInject(R.id.uvcategory7)
	private CategoryItem categoryItem7;
	
	@ViewInject(R.id.uvbar)
	private CategoryBar categoryBar;
	
	@ViewInject(R.id.uvcategory8)
	private CategoryItem categoryItem8;

	@ViewInject(R.id.uvcategory9)
	private CategoryItem categoryItem9;

	@ViewInject(R.id.uvcategory10)
	private CategoryItem categoryItem10;

	@ViewInject(R.id.uvcategory11)
	private CategoryItem categoryItem11;

	public CategoryView(Context context) {
		super(context);
	}

	public CategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Binds the entity at index to item. Tiles with no entity at that index, or with a "more"
	 * entity, become INVISIBLE, so they keep their space in the row rather than collapsing it.
	 */
	private void bindItem(int index, CategoryItem item) {

		boolean hasBind = false;

		if (mDataItem.categorys != null && mDataItem.categorys.size() > index) {
			CategoryEntity entity = mDataItem.categorys.get(index);
			if (!entity.isMore()) {
				item.setName(name);
				item.setPosition(index);
				item.setDataSource(entity);
				item.setVisibility(View.VISIBLE);
				hasBind = true;
			}
		}

		if (!hasBind) {
			item.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.view_category;
	}

	@Override
	protected void initializeLayout(Context context) {
		super.initializeLayout(context);
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.color.main_bg2);
		// Makes the bar use the category arrow drawables instead of its "index" default.
		categoryBar.setType("category");
	}

	@Override
	protected void onApplyData() {

		boolean fiveRow = false;

		// With a null category list the row and bar visibilities are left as they were, and every
		// bindItem call below hides its tile.
		if (mDataItem.categorys != null) {

			int size = mDataItem.categorys.size();

			// For example, 10 categories show the bar and the middle row, and the bottom row only
			// when expanded; 6 show the middle row only; 3 show neither the middle nor the bottom
			// row.
			if (size > 8) {
				categoryBar.setVisibility(View.VISIBLE);
				categoryBar.setDataSource(mDataItem);
				middleLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(mDataItem.getCategoryExpanded() ? View.VISIBLE : View.GONE);
				fiveRow = true;
			} else if (size > 4) {
				categoryBar.setVisibility(View.GONE);
				middleLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.GONE);
			} else {
				categoryBar.setVisibility(View.GONE);
				middleLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			}
		}

		// 显示“更多”栏时隐藏第8个位置，之后的分类依次后移一位
		if (fiveRow) {
			bindItem(0, categoryItem0);
			bindItem(1, categoryItem1);
			bindItem(2, categoryItem2);
			bindItem(3, categoryItem3);
			bindItem(4, categoryItem4);
			bindItem(5, categoryItem5);
			bindItem(6, categoryItem6);
			// In this mode index 11 is never bound. With 10 categories, tiles 8 and 9 get entities
			// 7 and 8, and tiles 10 and 11 go invisible.
			categoryItem7.setVisibility(View.GONE);

			bindItem(7, categoryItem8);
			bindItem(8, categoryItem9);
			bindItem(9, categoryItem10);
			bindItem(10, categoryItem11);
		} else {
			bindItem(0, categoryItem0);
			bindItem(1, categoryItem1);
			bindItem(2, categoryItem2);
			bindItem(3, categoryItem3);
			bindItem(4, categoryItem4);
			bindItem(5, categoryItem5);
			bindItem(6, categoryItem6);
			bindItem(7, categoryItem7);
			bindItem(8, categoryItem8);
			bindItem(9, categoryItem9);
			bindItem(10, categoryItem10);
			bindItem(11, categoryItem11);
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		if (categoryBar != null) {
			// A new listener is created on each bind; it holds this view so it can rebind after
			// toggling.
			categoryBar.setOnClickListener(new CategoryViewClickListener(this));
		}
	}

	public void setName(String name) {
		this.name = name;
	}
}
