/*
 * Builds a BrandListEntity from the zhuanchang object: share_url becomes the share link, and each
 * zhuanchang.data.list entry is mapped by BrandParser with nulls skipped. The timestamp comes from
 * the top level and the pager from zhuanchang.data. An exception keeps whatever was filled before
 * it.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.BrandEntity;
import com.baidu.hao123tejia.app.entity.BrandListEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandListParser extends BaseListParser{

	public BrandListEntity parseBrandList(String json){
		BrandListEntity list = new BrandListEntity();
		try{
			JSONObject jObj = getObject(json, "zhuanchang");
			if(jObj != null){
				list.share = getString(jObj, "share_url");
			}
			list.array = new ArrayList<BrandEntity>();
			BrandParser parser = new BrandParser();
			JSONArray jarray = getArray(json, new String[]{"zhuanchang", "data", "list"});
			if(jarray != null){
				for(int i=0; i<jarray.length(); i++){
					JSONObject jNode = jarray.getJSONObject(i);
					BrandEntity node = parser.parseBrand(jNode);
					if(node != null){
						list.array.add(node);
					}
				}
			}
			list.timestamp = getTimestamp(json);
			// Pager fields come from zhuanchang.data.next_page_params.
			list.pager = parsePager(json, new String[]{"zhuanchang", "data"});
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	@Override
	public Object parseData(String json) {
		return parseBrandList(json);
	}
}
