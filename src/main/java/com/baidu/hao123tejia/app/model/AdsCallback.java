/*
 * Handles the ad response after the proxied callback has run. The image is downloaded into the ads
 * cache folder only when the parsed ad has an image and a link, the parser reports success, and
 * AppSettings.updateAdsUrlMd5 accepts the link's MD5. Completion of the download goes to
 * AdsDownloadCallback, which notifies the AdsLoadListener.
 */
package com.baidu.hao123tejia.app.model;

import android.text.TextUtils;

import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.entity.AdsEntity;
import com.baidu.hao123tejia.external.kpi.io.HttpPool;
import com.bralaren.framework.BaseApplication;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.utils.FileUtils;
import com.bralaren.framework.utils.StringUtils;

import java.io.File;

class AdsCallback extends AuthCallbackProxy<AdsEntity> {

    final AdsModel model;
    final AdsLoadListener listener;

    AdsCallback(AdsModel model, Callback callback, AdsLoadListener listener) {
        super(callback);
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onFinish(final Entity<AdsEntity> entity) {
        super.onFinish(entity);
        if (entity == null) {
            return;
        }

        AdsEntity ads = entity.getParsedData();

        if (ads == null) {
            return;
        }

        IParser<AdsEntity> parser = entity.getParser();
        // Any failed check stops before the download. Because updateAdsUrlMd5 is last in the
        // chain, it is only called when all the other checks pass.
        if (TextUtils.isEmpty(ads.img) || TextUtils.isEmpty(ads.url)
                || !parser.getIsOk() || !AppSettings.updateAdsUrlMd5(StringUtils.MD5(ads.url))) {
            return;
        }

        String savePath = FileUtils.getCachePath() + File.separator + "ads";
        // This name must match AdsModel.buildImagePath, which rebuilds the same path to hand to
        // the listener.
        String fileName = StringUtils.MD5(ads.img) + ".jpg";

        HttpPool.getInstance(BaseApplication.get()).submitDown(
                ads.img, savePath, fileName, new AdsDownloadCallback(this, ads));
    }
}
