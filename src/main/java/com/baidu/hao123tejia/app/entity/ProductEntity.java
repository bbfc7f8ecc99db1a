/*
 * A product row whose setters turn raw server strings into display text; setPrice("9.9") stores
 * ¥9.9. The title and former price also get spannable copies, the former price struck through, and
 * the tap listener opens the detail screen carrying this product. Those spannables and the
 * listener are transient, so refreshBindField must be called after deserialization to rebuild
 * them.
 */
package com.baidu.hao123tejia.app.entity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.activity.product.DetailActivity;
import com.bralaren.framework.data.BaseData;
import com.bralaren.framework.data.IListItem;

public class ProductEntity extends BaseData implements IListItem {
	private static final long serialVersionUID = 3552061688120184333L;

	private static final String BAOYOU = "【包邮】";

	public String id;
	public String title;
	public String img;
	/** 大图 */
	public String img_high;
	public String price;
	public String former_price;
	public String discount;
	public String url;
	public String share_url;
	public String sale_count;
	/** 新品标记的可见性 */
	public int isnew;
	public String inventory_count;

	public int take_minus;
	/** 是否包邮 */
	public boolean baoyou;
	/** 店铺类型 */
	public int shop_type;
	/** 购买 */
	public String buy;
	/** 下架标记的可见性 */
	public int oos;

	/** 低价提醒 */
	public int lower_per;

	@Override
	public int getItemViewType() {
		// The row layout follows the app-wide list mode setting, so every plain product shares one
		// view type.
		return AppSettings.getListMode();
	}

	public void setTitle(String value, boolean isBaoYou) {
		// Sets the title and the free-shipping flag, then rebuilds the spannable title; the flag
		// does not change the title text.
		title = value;
		baoyou = isBaoYou;
		bindTitle();
	}

	public void setPrice(String value) {
		price = "¥" + value;
	}

	public void setFormerPrice(String value) {
		// Rebinds the struck-through copy at once, so it always matches the prefixed price.
		former_price = "¥" + value;
		bindFormerPrice();
	}

	public void setDiscount(String value) {
		// setDiscount("8.5") stores 8.5 followed by the discount suffix.
		discount = value + "折";
	}

	public void setSaleCount(String value) {
		sale_count = "已售出" + value + "件";
	}

	public void setShop_type(String shop_type) {
		// Stores a drawable resource id rather than the source string; an unknown or null source
		// gives 0.
		if ("tmall".equals(shop_type)) {
			this.shop_type = R.drawable.icon_shop_tmall;
		} else if ("taobao".equals(shop_type)) {
			this.shop_type = R.drawable.icon_shop_taobao;
		} else {
			this.shop_type = 0;
		}
	}

	public void setLowerPer(float value) {
		// Only a value within 1e-8 of 100 shows the low-price hint; 99.9 hides it.
		if (Math.abs(value - 100f) < 1e-8) {
			lower_per = View.VISIBLE;
		} else {
			lower_per = View.GONE;
		}
	}

	public transient SpannableString bind_title; // 绑定后
	public transient SpannableString bind_former_price; // 绑定后

	private void bindTitle() {
		bind_title = new SpannableString(title);
	}

	private void bindFormerPrice() {
		bind_former_price = new SpannableString(former_price);
		StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
		// The strikethrough covers the whole former price.
		bind_former_price.setSpan(strikethroughSpan, 0, former_price.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	}

	public transient ProductEntity next;

	/**
	 * Call after deserialization, since the transient spannables and listener come back null.
	 */
	public void refreshBindField() {
		bindTitle();
		bindFormerPrice();
		onclick = getOnclickListener();
	}

	@SuppressWarnings("serial")
	public transient View.OnClickListener onclick = getOnclickListener();

	// 单品点击事件
	private View.OnClickListener getOnclickListener() {

		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Context context = v.getContext();
				if (context != null) {
					Intent intent = new Intent(context, DetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("product", ProductEntity.this);
					context.startActivity(intent);
				}
			}
		};
	}
}
