/*
 * Copies title, url and des from one JSON object into a new AdsFilterEntity; a null object gives
 * an empty entity, while an exception gives null.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.AdsFilterEntity;

import org.json.JSONObject;

public class AdsFilterParser extends BaseNodeParser<AdsFilterEntity>{

	public AdsFilterEntity parseAdsFilter(JSONObject json){
		AdsFilterEntity node = new AdsFilterEntity();
		try{
			if(json != null){
				node.title = getString(json, "title");
				node.url = getString(json, "url");
				node.des = getString(json, "des");
			}
		}catch (Exception e) {
			node = null;
			e.printStackTrace();
		}
		return node;
	}
}
