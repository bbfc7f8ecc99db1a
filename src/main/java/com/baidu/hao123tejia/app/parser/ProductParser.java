/*
 * Builds ProductEntity objects from JSON, either from text or from an already parsed object,
 * filling each field through the entity's formatting setters. Malformed JSON text makes
 * parseProduct return null, while an exception inside fillProduct only stops the filling and keeps
 * the fields set so far.
 */
package com.baidu.hao123tejia.app.parser;

import android.text.TextUtils;
import android.view.View;

import com.baidu.hao123tejia.app.entity.ProductEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductParser extends BaseNodeParser {

	public ProductEntity parseProduct(String json) {
		ProductEntity o = new ProductEntity();
		try {
			JSONObject node = new JSONObject(json);
			if (node != null) {
				o = parseProduct(node);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			o = null;
		}
		return o;
	}

	public ProductEntity parseProduct(JSONObject node) {
		ProductEntity o = new ProductEntity();
		fillProduct(node, o);
		return o;
	}

	public void fillProduct(JSONObject node, ProductEntity o) {
		// Null input leaves the target untouched.
		if (node == null || o == null) {
			return;
		}
		try {
			o.id = getString(node, "id");
			// Only a bao_you value of exactly 1 marks free shipping.
			o.setTitle(getString(node, "title"), getInt(node, "bao_you") == 1);
			o.setPrice(getString(node, "price"));
			o.setFormerPrice(getString(node, "former_price"));
			o.setDiscount(getString(node, "discount"));
			o.setSaleCount(getString(node, "sale_count"));
			o.inventory_count = getString(node, "inventory_count");
			// The new and oos flags are stored as View visibility constants so the row can apply
			// them directly.
			o.isnew = (getInt(node, "new") == 1) ? View.VISIBLE : View.GONE;
			o.img = getString(node, "img");
			o.img_high = getString(node, "img_high");
			o.url = getString(node, "url");
			o.share_url = getString(node, "share_url");

			o.buy = getString(node, "buy");
			// A missing or empty buy label falls back to a fixed default text.
			if (TextUtils.isEmpty(o.buy)) {
				o.buy = "商城抢购";
			}
			o.setShop_type(getString(node, "shop_type"));
			o.setLowerPer(getFloat(node, "lower_per"));
			o.oos = getInt(node, "oos") == 1 ? View.VISIBLE : View.GONE;
			o.take_minus = getInt(node, "take_minus");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object parseData(String json) {
		return parseProduct(json);
	}
}
