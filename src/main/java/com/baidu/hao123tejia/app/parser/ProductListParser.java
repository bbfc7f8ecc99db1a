/*
 * Builds a ProductListEntity from deals.list, mapping entries with ProductParser.parseProduct and
 * skipping nulls. It then adds the subject from SubjectParser, the top-level timestamp and the
 * pager from deals.next_page_params. All steps share one try, so an exception keeps the products
 * already added and skips the later fields.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.entity.ProductListEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListParser extends BaseListParser{

	public ProductListEntity parseProductList(String json){
		ProductListEntity list = new ProductListEntity();
		try{
			JSONObject jObj = getObject(json, "deals");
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
			list.subject = new SubjectParser().parseSubject(json);
			list.timestamp = getTimestamp(json);
			list.pager = parsePager(json, "deals");
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	@Override
	public Object parseData(String json) {
		return parseProductList(json);
	}

}
