/*
 * Loads the exclusive-offer entity for the current gender and parses it with ExclusiveParser.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.ExclusiveEntity;
import com.baidu.hao123tejia.app.parser.ExclusiveParser;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.utils.PreferenceUtils;

import java.util.HashMap;

public class ExclusiveModel extends BaseRequestModel<ExclusiveEntity> {

	public ExclusiveModel(ITaskContext context) {
		super(context);
	}
	public void loadExclusive(Callback<ExclusiveEntity> callback){
		HashMap<String,Object> params = new HashMap<String,Object>();
		// The gender comes from the "current_gender" preference and defaults to 1 when it is
		// unset, so with nothing stored the value is "gender=1".
		params.put("tese", "gender=" + PreferenceUtils.getInt("current_gender", 1));
		sendRequest(params, callback);
	}
	@Override
	protected IParser<ExclusiveEntity> createParser() {
		return new ExclusiveParser();
	}

}
