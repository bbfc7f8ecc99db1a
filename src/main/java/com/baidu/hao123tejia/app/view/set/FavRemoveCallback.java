/*
 * Turns the result of a remove-favorite request into a toast for the list. Success needs the
 * parser to report OK and the parsed Boolean to be true. Any other finished request, and any
 * failed one except network-invalid, gets the error toast.
 */
package com.baidu.hao123tejia.app.view.set;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;

class FavRemoveCallback extends Callback<Boolean> {

    final FavListView favListView;

    FavRemoveCallback(FavListView favListView) {
        this.favListView = favListView;
    }

    @Override
    public void onFinish(Entity<Boolean> entity) {
        if (entity.getParser().getIsOk()) {
            if (entity.getParsedData()) {
                favListView.showToastMessage(R.string.removefav_succ);
            } else {
                favListView.showToastMessage(R.string.removefav_error);
            }
        } else {
            favListView.showToastMessage(R.string.removefav_error);
        }
    }

    @Override
    public void onError(Entity<Boolean> entity) {
        // NETINVALID errors show no toast.
        if (entity.getEntityStatus() != Entity.NETINVALID) {
            favListView.showToastMessage(R.string.removefav_error);
        }
    }

}
