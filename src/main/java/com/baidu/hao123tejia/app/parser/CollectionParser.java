/*
 * Builds a ProductListEntity from get_collection.list, mapping each entry with
 * ProductParser.parseProduct and skipping nulls. It then adds the top-level timestamp and the
 * pager from get_collection.next_page_params.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.entity.ProductListEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionParser extends BaseListParser{

	public ProductListEntity parseCollection(String json){
		ProductListEntity list = new ProductListEntity();
		try{
			JSONObject jObj = getObject(json, "get_collection");
			// If list exists but is not an array, optJSONArray returns null and jarray.length()
			// throws into the catch, so timestamp and pager are skipped.
			if(mIsOk && jObj != null && jObj.has("list")){
				JSONArray jarray = jObj.optJSONArray("list");
				ProductParser parser = new ProductParser();
				for(int i=0; i<jarray.length(); i++){
					JSONObject jNode = jarray.getJSONObject(i);
					ProductEntity node = parser.parseProduct(jNode);
					if(node != null){
						list.array.add(node);
					}
				}
			}
			list.timestamp = getTimestamp(json);
			list.pager = parsePager(json, "get_collection");
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	@Override
	public Object parseData(String json) {
		return parseCollection(json);
	}

}
