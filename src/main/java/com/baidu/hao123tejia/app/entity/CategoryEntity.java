/*
 * A tile from the server whose type string decides which screen a tap opens. Gson maps the JSON
 * keys url, title and img onto code, name and icon, so code holds a web address or an id depending
 * on type. The listener reads type, code and name when tapped, not when built, so later changes to
 * these fields take effect. A type matching none of the branches, such as more, does nothing on
 * tap.
 */
package com.baidu.hao123tejia.app.entity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.hao123tejia.activity.WebViewActivity;
import com.baidu.hao123tejia.app.activity.product.CategoryListActivity;
import com.baidu.hao123tejia.app.activity.product.CategorySubListActivity;
import com.baidu.hao123tejia.app.activity.product.ExclusiveListActivity;
import com.baidu.hao123tejia.app.activity.product.ProductListActivity;
import com.google.gson.annotations.SerializedName;
import com.bralaren.framework.data.BaseData;

import java.util.ArrayList;

public class CategoryEntity extends BaseData {
	private static final long serialVersionUID = -3649548589360848943L;

	protected static final String TYPE_LINK = "link";
	protected static final String TYPE_ZHUANXIANG = "zhuanxiang";
	protected static final String TYPE_SUBJECT = "subject";
	protected static final String TYPE_MORE = "more";
	public static final String TYPE_CATEGORY = "category";
	// 子分类
	public static final String TYPE_SUBCATEGORY = "sub_category";

	@SerializedName("url")
	public String code;

	@SerializedName("title")
	public String name;

	public String type;
	public String tips;

	@SerializedName("img")
	public String icon;
	public ArrayList<CategoryEntity> children;
	/**
	 * Transient, so Java serialization and Gson both skip it and it comes back null and must be
	 * set again.
	 */
	public transient CategoryStatus selectedStatus;

	public boolean isMore() {
		return CategoryEntity.TYPE_MORE.equals(type);
	}

	/**
	 * Kept transient because the anonymous listener holds a reference to this entity and is not
	 * itself serializable.
	 */
	public transient View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Context context = v.getContext();
			if (context != null) {
				// Each branch opens a different screen; SINGLE_TOP reuses the target activity when
				// it is already on top of the stack instead of stacking a second copy.
				if (CategoryEntity.TYPE_LINK.equals(type)) {
					Intent intent = new Intent(context, WebViewActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// For link tiles, code carries the web address read from the JSON url key.
					intent.putExtra("url", code);
					intent.putExtra("title", name);
					context.startActivity(intent);
				} else if (CategoryEntity.TYPE_SUBCATEGORY.equals(type)) {// 子分类活动
					Intent intent = new Intent(context, CategorySubListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("category_id", code);
					intent.putExtra("category_name", name);
					context.startActivity(intent);
				} else if (CategoryEntity.TYPE_SUBJECT.equals(type)) {
					Intent intent = new Intent(context, ProductListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("category_id", code);
					context.startActivity(intent);
				} else if (CategoryEntity.TYPE_ZHUANXIANG.equals(type)) {//专享栏目

					// The exclusive screen receives only the title; no id is passed to it.
					Intent intent = new Intent(context, ExclusiveListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("title", name);
					context.startActivity(intent);
				} else if (CategoryEntity.TYPE_CATEGORY.equals(type)) {
					Intent intent = new Intent(context, CategoryListActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("category_id", code);
					intent.putExtra("category_name", name);
					context.startActivity(intent);
				}
			}
		}
	};
}
