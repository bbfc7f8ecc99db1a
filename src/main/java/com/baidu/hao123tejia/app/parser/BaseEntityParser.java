package com.baidu.hao123tejia.app.parser;

import org.json.JSONObject;

/**
 * Maps one node of a response onto the entity named as the type argument.
 */
public class BaseEntityParser<T> extends BaseNodeParser<T> {

	/**
	 * The object under key; sets mIsOk when the key is present.
	 */
	protected JSONObject getObjectNode(String json, String key) {
		// Delegates to getObject unchanged; subclasses read their node through this name.
		return getObject(json, key);
	}
}
