/*
 * Handles the server reply to an add-favourite request and reports the outcome to DetailActivity,
 * which rolls back the icon it set early if the request fails.
 */
package com.baidu.hao123tejia.app.activity.product;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

//添加到收藏的回调
class DetailFavAddCallback extends Callback<Boolean> {

	final DetailActivity activity;

	DetailFavAddCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Entity<Boolean> entity) {
		// NETINVALID rolls back the icon without an error toast.
		if (entity.getEntityStatus() != Entity.NETINVALID)
			activity.onAddFavFailed(true);
		else
			activity.onAddFavFailed(false);
	}

	@Override
	public void onFinish(Entity<Boolean> entity) {
		// Success needs both an OK parse and a true result. Anything else falls through to the
		// generic failure at the end.
		if (entity.getParser().getIsOk()) {
			if (entity.getParsedData()) {
				activity.onAddFavSucceeded();
				return;
			}
			// A false result may carry collect.errmsg. The value "not login" shows the
			// login-expired toast instead of the generic error toast.
			try {
				String responseJson = new String(entity.getResponseData(),
						"UTF-8");
				JSONObject jsonObject = new JSONObject(responseJson);
				JSONObject collectJson = jsonObject.getJSONObject("collect");
				String errorMessage = collectJson.getString("errmsg").trim();
				if ("not login".equals(errorMessage)) {
					activity.showToastMessage(R.string.login_outdate);
					activity.onAddFavFailed(false);
					return;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		activity.onAddFavFailed(true);
	}
}
