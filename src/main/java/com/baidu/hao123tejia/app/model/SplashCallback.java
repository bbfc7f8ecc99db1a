/*
 * Handles the splash config response. Processing saves the raw JSON to the model's cache path when
 * the parser succeeds and a splash was parsed. Finishing computes the current image path, starts a
 * cleanup of old splash files, and queues a download through RBDFactory when the image is not on
 * disk. The raw onFinish override forwards the framework's base Entity to the http Entity
 * overload.
 */
package com.baidu.hao123tejia.app.model;

import android.text.TextUtils;

import com.baidu.hao123tejia.app.entity.SplashEntity;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.net.rbd.RBDFactory;
import com.bralaren.framework.service.DownloadTask;
import com.bralaren.framework.utils.FileUtils;

class SplashCallback extends AuthCallbackProxy {

    final SplashModel model;

    SplashCallback(SplashModel model, Callback callback) {
        super(callback);
        this.model = model;
    }

    @Override
    public SplashEntity onProcessData(Entity entity, String orgStr) {
        return processSplashData(entity, orgStr);
    }

    public SplashEntity processSplashData(Entity entity, String orgStr) {
        SplashEntity splash = (SplashEntity) super.onProcessData(entity, orgStr);
        if (entity.getParser().getIsOk() && null != splash && !TextUtils.isEmpty(model.getCachePath())) {
            FileUtils.saveString2CachePath(orgStr, model.getCachePath());
        }
        return splash;
    }

    @Override
    public void onFinish(com.bralaren.framework.net.Entity entity) {
        onFinish((Entity) entity);
    }

    @Override
    public void onFinish(final Entity entity) {
        super.onFinish(entity);
        SplashEntity splash = (SplashEntity) entity.getParsedData();
        // All file work is skipped when the parser reports failure, so a bad response leaves the
        // stored files untouched.
        if (entity.getParser().getIsOk()) {
            final String imagePath = model.buildImagePath(splash);
            if (!TextUtils.isEmpty(imagePath)) {
                model.cleanupOldSplash(imagePath);
                // A length of zero or less triggers the download, so an image already stored with
                // content is reused.
                if (FileUtils.getFileLength(imagePath) <= 0) {
                    final DownloadTask task = new DownloadTask(splash.img, imagePath, new SplashDownloadCallback(this));
                    RBDFactory.get().addTask(task);
                }
            } else {
                // buildImagePath returned null here, for example for a splash outside its time
                // window. The cleaner then keeps only splash.json and deletes every stored image.
                model.cleanupOldSplash(imagePath);
            }
        }
    }
}
