/*
 * Reports whether collect_status equals 1; any other value, or an exception, gives false.
 */
package com.baidu.hao123tejia.app.parser;

import org.json.JSONObject;

public class CollectStatusParser extends BaseTimestampParser{

	public Boolean parseCollectStatus(String json){
		boolean status = false;
		try{
			JSONObject jsonObj = new JSONObject(json);
			if(jsonObj != null){
				status = getInt(jsonObj, "collect_status") == 1;
				// Reached only when parsing and getInt succeed; an exception leaves mIsOk as it
				// was.
				mIsOk = true;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}
	
	@Override
	public Object parseData(String json) {
		return parseCollectStatus(json);
	}

}
