/*
 * Adds key-path array lookup and pager parsing for list parsers, on top of the inherited timestamp
 * and object helpers. Both lookups start at the top-level object and update the inherited mIsOk
 * flag: true when the last key is found, false on any exception, unchanged when the last key is
 * absent.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.PagerEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseListParser<T> extends BaseTimestampParser<T>{

	protected JSONArray getArray(String json, String key){
		return getArray(json, new String[] { key });
	}

	protected JSONArray getArray(String json, String[] keys) {
		JSONArray jArray = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj != null) {
				// A missing intermediate key is skipped rather than failing, so {"a","b","list"}
				// on an object without a still finds b.list; a key whose value is not an object
				// makes optJSONObject return null, the next has() throws, and the catch sets mIsOk
				// false.
				for (int i=0; i< keys.length-1; i++) {
					if (jsonObj.has(keys[i])) {
						jsonObj = jsonObj.optJSONObject(keys[i]);
					}
				}
				if (jsonObj.has(keys[keys.length-1])) {
					jArray = jsonObj.optJSONArray(keys[keys.length-1]);
					mIsOk = true;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			mIsOk = false;
		}
		return jArray;
	}
	
	protected PagerEntity parsePager(String json, String key){
		return parsePager(json, new String[]{key});
	}
	
	protected PagerEntity parsePager(String json, String[] keys){
		PagerEntity node = new PagerEntity();
		try{
			JSONObject jObj = getObject(json, keys);
			// When next_page_params is absent, the PagerEntity is still returned, with default
			// fields.
			if(mIsOk && jObj != null && jObj.has("next_page_params")){
				JSONObject jnode = jObj.optJSONObject("next_page_params");
				node.pageIndex = getInt(jnode, "page");
				node.pageSize = getInt(jnode, "size");
				node.maxId = getLong(jnode, "max_id");
				node.sort = getBoolean(jnode, "sort");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return node;
	}
}
