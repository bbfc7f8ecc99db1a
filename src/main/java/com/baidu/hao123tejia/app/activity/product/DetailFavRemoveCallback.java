/*
 * Handles the reply to a remove-favourite request. Only an OK parse with a true result counts as
 * success; anything else calls onRemoveFavFailed, which restores the favoured icon that removeFav
 * cleared beforehand.
 */
package com.baidu.hao123tejia.app.activity.product;

import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;

//移除收藏的回调
class DetailFavRemoveCallback extends Callback<Boolean> {

	final DetailActivity activity;

	DetailFavRemoveCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Entity<Boolean> entity) {
		// NETINVALID rolls back the icon without an error toast.
		if (entity.getEntityStatus() != Entity.NETINVALID)
			activity.onRemoveFavFailed(true);
		else
			activity.onRemoveFavFailed(false);
	}

	@Override
	public void onFinish(Entity<Boolean> entity) {
		if (!entity.getParser().getIsOk() || !entity.getParsedData())
			activity.onRemoveFavFailed(true);
		else
			activity.onRemoveFavSucceeded();
	}
}
