/*
 * Maps a brand JSON object to a BrandEntity: id to code, title to name, img to icon, max_discount
 * to discount. The String overload first extracts the top-level zhuanchang object. When that
 * object is missing, the null object still produces an empty entity; only an exception yields
 * null.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.BrandEntity;

import org.json.JSONObject;

public class BrandParser extends BaseTimestampParser{

	public BrandEntity parseBrand(String json){
		BrandEntity node = null;
		try{
			JSONObject jobj = getObject(json, "zhuanchang");
			node = parseBrand(jobj);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return node;
	}
	
	public BrandEntity parseBrand(JSONObject json){
		BrandEntity node = new BrandEntity();
		try{
			if(json != null){
				node.code = getString(json, "id");
				node.name = getString(json, "title");
				node.icon = getString(json, "img");
				node.discount = getString(json, "max_discount");
			}
		}catch (Exception e) {
			node = null;
			e.printStackTrace();
		}
		return node;
	}
	
	@Override
	public Object parseData(String json) {
		return parseBrand(json);
	}

}
