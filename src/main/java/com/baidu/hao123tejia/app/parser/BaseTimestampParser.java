/*
 * Base for parsers that read the top-level timestamp and fetch nested objects by key path.
 * getObject walks keys the same way as BaseListParser.getArray: missing intermediate keys are
 * skipped, only a present last key sets mIsOk true, and a parse error sets it false.
 */
package com.baidu.hao123tejia.app.parser;

import com.bralaren.framework.data.parser.BaseJsonParser;

import org.json.JSONObject;

public abstract class BaseTimestampParser<T> extends BaseJsonParser<T> {

	protected long getTimestamp(String json){
		// Stays 0 when timestamp is absent or the text cannot be parsed.
		long timestamp = 0;
		try{
			JSONObject jsonObj = new JSONObject(json);
			if(jsonObj != null && jsonObj.has("timestamp")){
				timestamp = getLong(jsonObj, "timestamp");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return timestamp;
	}
	
	protected JSONObject getObject(String json, String key){
		return getObject(json, new String[]{key});
	}
	
	protected JSONObject getObject(String json, String[] keys){
		JSONObject jObj = null;
		try{
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj != null) {
				for (int i=0; i< keys.length-1; i++) {
					if (jsonObj.has(keys[i])) {
						jsonObj = jsonObj.optJSONObject(keys[i]);
					}
				}
				if(jsonObj.has(keys[keys.length-1])){
					jObj = jsonObj.optJSONObject(keys[keys.length-1]);
					mIsOk = true;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			mIsOk = false;
		}
		return jObj;
	}
}
