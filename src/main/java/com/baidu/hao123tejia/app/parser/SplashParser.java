/*
 * Reads the splash ad from the loading_img node, or returns null when that node is absent or the
 * response flag is false.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.SplashEntity;

import org.json.JSONObject;

public class SplashParser extends BaseEntityParser<SplashEntity> {

	public SplashEntity parseSplash(String json) {
		JSONObject node = getObjectNode(json, "loading_img");
		if (node != null && mIsOk) {
			// super is needed here, since this class's own parseData would call back into
			// parseSplash.
			return (SplashEntity) super.parseData(node.toString());
		}
		return null;
	}

	@Override
	public SplashEntity parseData(String json) {
		return parseSplash(json);
	}
}
