/*
 * Maps the top-level out_url object to an OutUrlEntity through the inherited
 * BaseGsonParser.parseData.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.OutUrlEntity;

import org.json.JSONObject;

public class OutUrlParser extends BaseNodeParser<OutUrlEntity>{

	public OutUrlEntity parseOutUrl(String json){
		JSONObject jObj = getObject(json, "out_url");
		// There is no catch here: a missing out_url makes jObj null, and the NullPointerException
		// reaches the caller.
		return (OutUrlEntity) super.parseData(jObj.toString());
	}

	@Override
	public OutUrlEntity parseData(String json) {
		return parseOutUrl(json);
	}
}
