/*
 * Saves the parsed order-page URLs through AppSettings.saveOutUrls, but only when the parser
 * reports success and the data is non-null. Errors and empty results leave the stored URLs as they
 * were.
 */
package com.baidu.hao123tejia.app.activity;

import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.entity.OutUrlEntity;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;

class OutUrlCallback extends Callback<OutUrlEntity> {

    final MainActivity mainActivity;

    OutUrlCallback(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onError(Entity<OutUrlEntity> result) {
        // do nothing
    }

    @Override
    public void onFinish(Entity<OutUrlEntity> result) {
        if (result.getParser().getIsOk()) {
            OutUrlEntity data = result.getParsedData();
            // Because of this check, saveOutUrls's null branch, which blanks both URLs, is never
            // reached from this callback.
            if (data != null) {
                AppSettings.saveOutUrls(data);
            }
        }
    }

}
