/*
 * Wraps the out-URL callback that MiscDataModel passes in.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.OutUrlEntity;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;

class OutUrlCallbackProxy extends AuthCallbackProxy<OutUrlEntity> {

    final MiscDataModel model;

    OutUrlCallbackProxy(MiscDataModel m, Callback callback) {
        super(callback);
        model = m;
    }

    /**
     * Overrides the inherited error handling without calling it, so errors get no toast and never
     * reach the wrapped callback.
     */
    @Override
    public void onError(Entity<OutUrlEntity> entity) {

    }
}
