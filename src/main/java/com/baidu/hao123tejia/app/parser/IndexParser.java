/*
 * Builds an IndexListEntity from the deals.list products, the subject from SubjectParser, the
 * timestamp, the deals pager and the sub_cates categories. The method is declared to return
 * ProductListEntity, so callers see only that type and must cast to reach categorys.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.entity.ProductListEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexParser extends BaseListParser{

	public ProductListEntity parseIndexList(String json){
		IndexListEntity list = new IndexListEntity();
		try{
			JSONObject jObj = getObject(json, "deals");
			// The loop runs only when deals exists and has a list key; products are mapped by
			// ProductParser.parseProduct, and nulls are skipped.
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
			
			// Categories are parsed last, after the pager, so an exception in an earlier step
			// leaves categorys unset.
			CategoryParser categoryParser = new CategoryParser();
			list.categorys = new ArrayList<CategoryEntity>();
			JSONArray jarray = getArray(json, "sub_cates");
			if(jarray != null){
				for(int i=0; i<jarray.length(); i++){
					JSONObject jNode = jarray.getJSONObject(i);
					CategoryEntity categoryNode = categoryParser.parseData(jNode.toString());
					if(categoryNode != null){
						list.categorys.add(categoryNode);
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	@Override
	public Object parseData(String json) {
		return parseIndexList(json);
	}

}
