/*
 * Bridges the ad image download back to the listener: on success it passes the image path and the
 * ad to onAdsLoaded, while failure and progress are ignored.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.AdsEntity;
import com.baidu.hao123tejia.external.kpi.io.DownCallback;

class AdsDownloadCallback implements DownCallback {

    final AdsCallback callback;
    final AdsEntity ads;

    AdsDownloadCallback(final AdsCallback callback, final AdsEntity ads) {
        this.callback = callback;
        this.ads = ads;
    }

    @Override
    public void onFailed(final String msg) {

    }

    @Override
    public void onload(final String filePath) {
        if (null != callback.listener && null != ads) {
            // The path passed on comes from buildImagePath, not filePath: ads folder plus the MD5
            // of the image URL.
            callback.listener.onAdsLoaded(callback.model.buildImagePath(ads), ads);
        }
    }

    @Override
    public void onUpdate(final int len) {

    }
}
