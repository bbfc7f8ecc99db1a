/*
 * Builds a SearchResultEntity by reading the search node several times: its list as products, its
 * hot_queries as recommendation tiles, then timestamp, pager, type and has_next. Any exception
 * stops the parse but still returns the partly filled result.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.entity.SearchResultEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultParser extends BaseListParser {

	public SearchResultEntity parseSearchResult(String json) {
		SearchResultEntity o = new SearchResultEntity();
		try {
			ProductEntity product;

			JSONArray array = getArray(json, new String[] { "search", "list" });
			// Products are read only when the inherited mIsOk flag is true; a null product is
			// skipped.
			if (mIsOk && array != null) {
				ProductParser parser = new ProductParser();
				for (int i = 0; i < array.length(); i++) {
					product = parser.parseProduct(array.getJSONObject(i));
					if (product != null) {
						o.array.add(product);
					}
				}
			}

			CategoryParser parser = new CategoryParser();
			// recommends is set to an empty list before reading, so a missing hot_queries node
			// leaves it empty rather than null.
			o.recommends = new ArrayList<CategoryEntity>();
			array = getArray(json, new String[] { "search", "hot_queries" });
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					// Each query object is turned back into text because the category parser takes
					// a string.
					CategoryEntity category = parser.parseData(array.getJSONObject(i).toString());
					if (category != null) {
						o.recommends.add(category);
					}
				}
			}

			o.timestamp = getTimestamp(json);
			o.pager = parsePager(json, "search");

			JSONObject node = getObject(json, "search");
			if (mIsOk && node != null) {
				o.type = getString(node, "type");
				o.hasnext = getBoolean(node, "has_next");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}

	@Override
	public Object parseData(String json) {
		return parseSearchResult(json);
	}

}
