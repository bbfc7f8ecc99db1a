/*
 * Receives download progress and status for the splash image through the framework's
 * IDownloadCallBack stub. Both methods are empty, so nothing is reported back to SplashCallback.
 */
package com.baidu.hao123tejia.app.model;

import com.bralaren.framework.service.IDownloadCallBack;

class SplashDownloadCallback extends IDownloadCallBack.Stub {

    final SplashCallback callback;

    SplashDownloadCallback(SplashCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onDownloadProgress(final long productId, final long progress) {

    }

    @Override
    public void onStatusChanged(final int status) {

    }
}
