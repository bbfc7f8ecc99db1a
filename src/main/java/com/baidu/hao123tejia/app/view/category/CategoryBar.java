/*
 * Shows the "more" toggle bar at the end of a category grid. onApplyData takes the first entry of
 * the data item's category list whose isMore() is true and shows its name and icon URL. If there
 * is no such entry, or its fields are empty, it falls back to the category_more string and a local
 * arrow drawable. The arrow's drawable pair depends on type, and its up or down choice depends on
 * the data item's getCategoryExpanded flag.
 */
package com.baidu.hao123tejia.app.view.category;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.imageview.MThumbImageView;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class CategoryBar extends MLinearLayout<IndexListEntity> {

	@ViewInject(R.id.imgicon)
	private ImageView iconImage;

	@ViewInject(R.id.imgicon2)
	private MThumbImageView thumbIcon;

	@ViewInject(R.id.name)
	private TextView nameText;
	
	/**
	 * Picks the arrow drawable pair. It is compared with equals in onApplyData, so it must not be
	 * null; initializeLayout sets it to "index", and CategoryView switches it to "category"
	 * through setType.
	 */
	private String type;

	public CategoryBar(Context context) {
		super(context);
	}

	public CategoryBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.view_category_bar;
	}

	@Override
	protected void initializeLayout(Context context) {
		super.initializeLayout(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		type = "index";
	}

	@Override
	protected void onApplyData() {

		CategoryEntity entity = null;

		// With a null data item or a null list, entity stays null and the bar uses the string and
		// drawable fallback.
		if (mDataItem != null && mDataItem.categorys != null) {
			for (int i = 0; i < mDataItem.categorys.size(); i++) {
				// The loop stops at the first "more" entry, so any later entries marked as "more"
				// are ignored.
				if (mDataItem.categorys.get(i).isMore()) {
					entity = mDataItem.categorys.get(i);
					break;
				}
			}
		}

		if (entity != null && !TextUtils.isEmpty(entity.name)) {
			nameText.setText(entity.name);
		} else {
			nameText.setText(R.string.category_more);
		}

		// With no icon URL, the text is reset to category_more even when the entity supplied a
		// name.
		if (entity != null && !TextUtils.isEmpty(entity.icon)) {
			iconImage.setVisibility(View.GONE);
			thumbIcon.setVisibility(View.VISIBLE);
			thumbIcon.setImageUrl(entity.icon);
		} else {
			nameText.setText(R.string.category_more);
			iconImage.setVisibility(View.VISIBLE);
			thumbIcon.setVisibility(View.GONE);
			// For example, type "category" with expansion on shows category_more_u, and collapsed
			// shows category_more_d; any other type uses the category_index_more pair.
			if(type.equals("category")){
				iconImage.setImageResource(mDataItem.getCategoryExpanded() ? R.drawable.category_more_u
						: R.drawable.category_more_d);
			}else{
				iconImage.setImageResource(mDataItem.getCategoryExpanded() ? R.drawable.category_index_more_u
						: R.drawable.category_index_more_d);
			}
		}
	}

	public void setType(String type) {
		this.type = type;
	}
}
