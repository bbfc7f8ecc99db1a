/*
 * Wraps the callback for the ads-filter list request made by MiscDataModel.loadAdsFilter, keeping
 * the network-unavailable toast and error forwarding of AuthCallbackProxy.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.AdsFilterEntity;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;

class AdsFilterCallbackProxy extends AuthCallbackProxy<BaseArrayData<AdsFilterEntity>> {

    /**
     * The model that created this proxy; it is only stored here.
     */
    final MiscDataModel model;

    AdsFilterCallbackProxy(MiscDataModel m, Callback callback) {
        super(callback);
        model = m;
    }

    @Override
    public void onError(Entity<BaseArrayData<AdsFilterEntity>> entity) {
        super.onError(entity);
    }

}
