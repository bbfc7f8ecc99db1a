/*
 * Declares the callback that AdsModel.requestAds notifies once an ad image is downloaded.
 */
package com.baidu.hao123tejia.app.model;

import com.baidu.hao123tejia.app.entity.AdsEntity;

/**
 * 广告预下载Listener
 */
public interface AdsLoadListener {

    void onAdsLoaded(String imageFilePath, AdsEntity entity);
}
