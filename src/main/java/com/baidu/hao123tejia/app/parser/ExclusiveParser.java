/*
 * Builds an ExclusiveEntity from the first element of the top-level tese array. The inherited
 * BaseGsonParser mapping fills the base fields, then left_time.current and left_time.next become
 * the today and tomorrow countdowns, and today's status picks the desc label. IndexListParser also
 * calls parseExclusiveSchedule directly on a tese element.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.ExclusiveEntity;
import com.baidu.hao123tejia.app.entity.LeftTimeEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExclusiveParser extends BaseNodeParser<ExclusiveEntity>{

	public ExclusiveEntity parseExclusive(String json){
		ExclusiveEntity node = new ExclusiveEntity();
		try{
			JSONArray jarray = getArray(json, "tese");
			if(jarray != null && jarray.length()>0){
				JSONObject jobj = jarray.getJSONObject(0);
				if(jobj != null){
					node = parseExclusiveSchedule(jobj.toString());
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return node;
	}
	
	public ExclusiveEntity parseExclusiveSchedule(String json){
		// super skips the overridden parseData, which expects the outer tese wrapper.
		ExclusiveEntity node = (ExclusiveEntity) super.parseData(json);
		node.today = parseLeftTime(json, "current");
		node.tomorrow = parseLeftTime(json, "next");
		// Status 0 picks the first label and any other status the second; if today is null, the
		// NullPointerException leaves this method, and parseExclusive then returns its empty
		// entity.
		if(node.today.status==0) node.desc = "距离本场开始:";
		else node.desc = "距离本场结束:";
		return node;
	}
	
	public LeftTimeEntity parseLeftTime(String json, String key){
		LeftTimeEntity node = null;
		try{
			LeftTimeParser parser = new LeftTimeParser();
			JSONObject jObj = new JSONObject(json);
			JSONObject jChildObj = jObj.optJSONObject("left_time");
			jChildObj = jChildObj.optJSONObject(key);
			node = parser.parseLeftTime(jChildObj.toString());
		}catch (Exception e) {
			e.printStackTrace();
		}
		return node;
	}

	@Override
	public ExclusiveEntity parseData(String json) {
		return parseExclusive(json);
	}
}
