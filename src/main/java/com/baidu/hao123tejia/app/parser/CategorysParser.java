/*
 * Builds a CategorysEntity from the top-level cates array, converting each element with
 * CategoryParser's inherited parseData, skipping null results, and then recording the timestamp.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.entity.CategorysEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategorysParser extends BaseListParser{

	public CategorysEntity parseCategorys(String json){
		CategorysEntity list = new CategorysEntity();
		try{
			JSONArray jarray = getArray(json, "cates");
			// mIsOk is not reset when cates is missing, but jarray is null in that case, so the
			// null check below still keeps the loop from running.
			if(mIsOk){
				if(jarray != null){
					CategoryParser parser = new CategoryParser();
					for(int i=0; i<jarray.length(); i++){
						JSONObject jNode = jarray.getJSONObject(i);
						CategoryEntity node = parser.parseData(jNode.toString());
						if(node != null) list.array.add(node);
					}
				}
			}
			list.timestamp = getTimestamp(json);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	@Override
	public Object parseData(String json) {
		return parseCategorys(json);
	}

}
