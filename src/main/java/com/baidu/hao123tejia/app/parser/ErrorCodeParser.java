/*
 * Treats a response as successful when the object under the constructor's key holds errcode 0; a
 * missing object or an exception gives false.
 */
package com.baidu.hao123tejia.app.parser;

import org.json.JSONObject;

public class ErrorCodeParser extends BaseTimestampParser{

	private String key;
	
	public ErrorCodeParser(String key){
		this.key = key;
	}
	
	public Boolean parseSuccess(String json) {
		boolean ret = false;
		try{
			JSONObject jObj = getObject(json, key);
			if(jObj != null){
				ret = getInt(jObj, "errcode") == 0;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public Object parseData(String json) {
		return parseSuccess(json);
	}

}
