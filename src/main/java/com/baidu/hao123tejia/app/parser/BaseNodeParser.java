/*
 * Gives BaseGsonParser subclasses single-key lookups of a top-level object or array. Each returns
 * null when the key is absent or holds the other type, sets mIsOk true when the key exists, and
 * sets it false on any exception.
 */
package com.baidu.hao123tejia.app.parser;

import com.bralaren.framework.data.parser.BaseGsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseNodeParser<T> extends BaseGsonParser<T> {
	
	protected JSONObject getObject(String json, String key){
		JSONObject jObj = null;
		try{
			JSONObject jsonObj = new JSONObject(json);
			if(jsonObj != null && jsonObj.has(key)){
				jObj = jsonObj.optJSONObject(key);
				mIsOk = true;
			}
		}catch (Exception e) {
			e.printStackTrace();
			mIsOk = false;
		}
		return jObj;
	}
	
	protected JSONArray getArray(String json, String key){
		JSONArray jArray= null;
		try{
			JSONObject jsonObj = new JSONObject(json);
			if(jsonObj != null && jsonObj.has(key)){
				jArray = jsonObj.optJSONArray(key);
				mIsOk = true;
			}
		}catch (Exception e) {
			e.printStackTrace();
			mIsOk = false;
		}
		return jArray;
	}
}
