/*
 * Builds an AdsFilterListEntity from the entries of the top-level adsFilter array, each mapped by
 * AdsFilterParser, and stores the response timestamp. Entries that parse to null are skipped. Any
 * exception ends the parse and returns whatever was collected before it.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.AdsFilterEntity;
import com.baidu.hao123tejia.app.entity.AdsFilterListEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsFilterListParser extends BaseListParser {
	
	public AdsFilterListEntity parseAdsFilterList(String json){
		AdsFilterListEntity list = new AdsFilterListEntity();
		try{
			list.array = new ArrayList<AdsFilterEntity>();
			AdsFilterParser parser = new AdsFilterParser();
			JSONArray jarray = getArray(json, new String[]{"adsFilter"});
			if(jarray != null){
				for(int i=0; i<jarray.length(); i++){
					JSONObject jNode = jarray.getJSONObject(i);
					AdsFilterEntity node = parser.parseAdsFilter(jNode);
					if(node != null){
						list.array.add(node);
					}
				}
			}
			// Reached only if the loop finishes; an element that is not a JSON object makes
			// getJSONObject throw, and timestamp then keeps its default.
			list.timestamp = getTimestamp(json);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public Object parseData(String json) {
		return parseAdsFilterList(json);
	}
}
