/*
 * A brand with its name, icon, code, products and discount, plus a ready click listener that opens
 * the product list for that brand.
 */
package com.baidu.hao123tejia.app.entity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.hao123tejia.app.activity.product.ProductListActivity;
import com.bralaren.framework.data.BaseData;

import java.util.ArrayList;

public class BrandEntity extends BaseData {
	private static final long serialVersionUID = -197818671274381626L;

	public String name;
	public String icon;
	public String code;
	public ArrayList<ProductEntity> array;
	// 折扣
	public String discount;

	public View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Context context = v.getContext();
			if (context != null) {
				Intent intent = new Intent(context, ProductListActivity.class);
				// The brand code is sent under the category id key, so the product list screen
				// treats a brand like a category.
				intent.putExtra("category_id", code);
				context.startActivity(intent);
			}
		}
	};
}
