/*
 * Checks, adds and removes a favourite for a deal id, each through sendRequest with a one-entry
 * map whose value is "deal_id=" plus the id. The three calls differ in key and parser: the status
 * check passes CollectStatusParser, removal passes an ErrorCodeParser for "remove_collect", and
 * adding passes no parser of its own.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.parser.CollectStatusParser;
import com.baidu.hao123tejia.app.parser.ErrorCodeParser;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;

import java.util.HashMap;

public class CollectModel extends BaseRequestModel<Boolean> {

	public CollectModel(ITaskContext context) {
		super(context);
	}

	public void checkCollected(String dealId, Callback<Boolean> callback) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		// The id is inserted as is, not URL-encoded, so dealId "88" gives "deal_id=88".
		params.put("collect_status", "deal_id=" + dealId);
		sendRequest(params, new CollectStatusParser(), callback, true);
	}

	public void addCollect(String dealId, Callback<Boolean> callback) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("collect", "deal_id=" + dealId);
		sendRequest(params, callback,true);
	}

	public void removeCollect(String dealId, Callback<Boolean> callback) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("remove_collect", "deal_id=" + dealId);
		sendRequest(params, new ErrorCodeParser("remove_collect"), callback,true);
	}

	/**
	 * Parser for "collect" replies; addCollect is the one call here that gives no parser of its
	 * own.
	 */
	@Override
	protected IParser<Boolean> createParser() {
		return new ErrorCodeParser("collect");
	}
}
