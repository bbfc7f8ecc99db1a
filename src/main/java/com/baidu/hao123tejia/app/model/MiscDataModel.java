/*
 * Groups three separate requests: the out URL, user feedback and the ads-filter list. Each one
 * builds a one-entry map and calls sendRequest. The out-URL and ads-filter calls pass their own
 * parser and wrap the caller's callback in a proxy. Feedback passes no parser, and createParser
 * returns an ErrorCodeParser for "feedback".
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.AdsFilterEntity;
import com.baidu.hao123tejia.app.entity.OutUrlEntity;
import com.baidu.hao123tejia.app.parser.AdsFilterListParser;
import com.baidu.hao123tejia.app.parser.ErrorCodeParser;
import com.baidu.hao123tejia.app.parser.OutUrlParser;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class MiscDataModel extends BaseRequestModel<Boolean> {

	public MiscDataModel(ITaskContext context) {
		super(context);
	}

	public void loadOutUrl(Callback<OutUrlEntity> callback) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("out_url", "");
		// OutUrlCallbackProxy drops errors, so a failed load neither shows a toast nor reaches the
		// caller.
		sendRequest(params, new OutUrlParser(), new OutUrlCallbackProxy(this,callback));
	}

	public void sendFeedback(String content, Callback<Boolean> callback) {
		HashMap<String,Object> params = new HashMap<String,Object>();
		// The content is URL encoded so it stays a single parameter value.
		try {
			// For content "a&b" the value is "content=a%26b"; UTF-8 is a charset that every Java
			// platform must support.
			params.put("feedback", "content=" + URLEncoder.encode(content, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendRequest(params, callback);
	}

	public void loadAdsFilter(Callback<BaseArrayData<AdsFilterEntity>> callback){
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("adsFilter", "");
		sendRequest(params,  new AdsFilterListParser(),new AdsFilterCallbackProxy(this,callback));
	}
	
	@Override
	protected IParser<Boolean> createParser() {
		return new ErrorCodeParser("feedback");
	}

}
