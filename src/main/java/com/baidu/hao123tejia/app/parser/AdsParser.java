/*
 * Takes the first element of the top-level ads array and maps it to an AdsEntity through the
 * inherited BaseGsonParser.parseData, returning null when the array is missing or empty.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.AdsEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsParser extends BaseNodeParser<AdsEntity>{

	public AdsEntity parseAds(String json) {
		AdsEntity node = null;
		JSONArray jarray = getArray(json, "ads");
		if(jarray != null && jarray.length() > 0 && mIsOk){
			try {
				JSONObject jobj = jarray.getJSONObject(0);
				if(jobj != null){
					// super is required here: parseData is overridden below to call parseAds, so
					// an unqualified call would recurse.
					node = (AdsEntity) super.parseData(jobj.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return node;
	}

	@Override
	public AdsEntity parseData(String json) {
		return parseAds(json);
	}
}
