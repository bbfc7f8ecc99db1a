/*
 * Turns a countdown object into a LeftTimeEntity holding its status and an absolute deadline; any
 * exception returns null.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.LeftTimeEntity;

import org.json.JSONObject;

public class LeftTimeParser extends BaseTimestampParser{

	public LeftTimeEntity parseLeftTime(String json){
		LeftTimeEntity node = new LeftTimeEntity();
		try{
			JSONObject jsonObj = new JSONObject(json);
			node.status = getInt(jsonObj, "status");
			// Converts relative seconds to epoch milliseconds at parse time: seconds 90 parsed at
			// time T gives T + 90000.
			node.deadline = System.currentTimeMillis() + getLong(jsonObj, "seconds")*1000;
		}catch (Exception e) {
			e.printStackTrace();
			node = null;
		}
		return node;
	}
	
	@Override
	public Object parseData(String json) {
		return parseLeftTime(json);
	}

}
