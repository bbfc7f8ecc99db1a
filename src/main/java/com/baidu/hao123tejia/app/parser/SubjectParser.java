/*
 * Builds a SubjectEntity from the subject node's share_url and from the id, title and image of its
 * nested detail node; any exception yields null.
 */
package com.baidu.hao123tejia.app.parser;

import com.baidu.hao123tejia.app.entity.SubjectEntity;

import org.json.JSONObject;

public class SubjectParser extends BaseNodeParser {

	public SubjectEntity parseSubject(String json) {
		SubjectEntity o = new SubjectEntity();
		try {
			JSONObject node = getObject(json, "subject");
			o.share = getString(node, "share_url");
			node = getObject(json, new String[] { "subject", "detail" });
			o.id = getString(node, "id");
			o.title = getString(node, "title");
			o.img = getString(node, "img");
		} catch (Exception e) {
			e.printStackTrace();
			o = null;
		}
		return o;
	}

	@Override
	public Object parseData(String json) {
		return parseSubject(json);
	}
}
