/*
 * Receives the ads filter list from the network and passes it to AppSettings.saveAdsFilters, but
 * only when the parser reports success and at least one entry came back. Errors are ignored, so
 * the previously stored filters stay in place.
 */
package com.baidu.hao123tejia.app.activity;

import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.entity.AdsFilterEntity;
import com.baidu.hao123tejia.app.entity.AdsFilterListEntity;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;

class AdsFilterCallback extends Callback<BaseArrayData<AdsFilterEntity>> {

    final MainActivity mainActivity;

    AdsFilterCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onError(Entity<BaseArrayData<AdsFilterEntity>> result) {
        // do nothing
    }

    @Override
    public void onFinish(Entity<BaseArrayData<AdsFilterEntity>> result) {
        if (result.getParser().getIsOk()) {
            // The cast assumes the parsed data is the AdsFilterListEntity subtype; any other type
            // throws ClassCastException.
            AdsFilterListEntity data = (AdsFilterListEntity) result.getParsedData();
            // 至少包含一项
            if (data != null && data.array.size() > 0) {
                AppSettings.saveAdsFilters(data);
            }
        }
    }

}
