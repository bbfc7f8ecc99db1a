/*
 * Handles the reply to a favourite-state query. An OK result sets the icon from the parsed
 * boolean; any other result only shows an error toast and leaves the icon as it was.
 */
package com.baidu.hao123tejia.app.activity.product;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;

//判断有没有收藏
class DetailFavQueryCallback extends Callback<Boolean> {

	final DetailActivity activity;

	DetailFavQueryCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Entity<Boolean> entity) {
		// NETINVALID gets no error toast, and the icon keeps its current state.
		if (entity.getEntityStatus() != Entity.NETINVALID)
			activity.showToastMessage(R.string.getfav_error);
	}

	@Override
	public void onFinish(Entity<Boolean> entity) {
		if (entity.getParser().getIsOk()) {
			Boolean favored = entity.getParsedData();
			activity.updateFavIcon(favored);
		} else
			activity.showToastMessage(R.string.getfav_error);
	}
}
