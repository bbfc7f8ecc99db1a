/*
 * Requests the splash config for the device's screen size and caches the response as
 * splash/splash.json. It also maps a splash entity to a time-bound image file in the same folder.
 * SplashCallback handles the response, the download and the cleanup. getCachedSplashPath reads the
 * saved JSON back and returns the image path only when the splash is within its time window and
 * its image is already downloaded.
 */
package com.baidu.hao123tejia.app.model;

import android.text.TextUtils;

import com.baidu.hao123tejia.app.entity.SplashEntity;
import com.baidu.hao123tejia.app.parser.SplashParser;
import com.baidu.hao123tejia.util.ContentEncoder;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.manager.WindowManager;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.utils.FileUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 闪屏启动页面模块
 */
public class SplashModel extends BaseRequestModel<SplashEntity> {

    public SplashModel() {
        this(null);
    }

    public SplashModel(final ITaskContext context) {
        super(context);
    }

    String buildImagePath(final SplashEntity splash) {

        if (null == splash || TextUtils.isEmpty(splash.img)) {
            return null;
        }

        // Times are compared in seconds since the epoch. Outside start_time to end_time no path is
        // returned, so an expired splash is neither shown nor downloaded.
        final long currTime = System.currentTimeMillis() / 1000L;
        if (currTime < splash.start_time || currTime > splash.end_time) {
            return null;
        }

        // Hashing img together with both times gives a new file name when the same image is
        // rescheduled; the same URL with a changed end_time gets a different name, and the cleaner
        // deletes the old file.
        final String path = FileUtils.getCachePath() + File.separator + "splash" + File.separator
                + ContentEncoder.MD5(splash.img + String.valueOf(splash.start_time) + String.valueOf(splash.end_time))
                + ".jpg";
        return path;
    }

    void cleanupOldSplash(final String imagePath) {
        // Each call starts a new thread, so deletion runs in the background while the caller
        // continues.
        new Thread(new SplashCacheCleaner(this, imagePath)).start();
    }

    @Override
    protected String getCachePath() {
        // Uses the splash folder instead of json, and the cleaner keeps this file because its name
        // matches getFileName.
        return TextUtils.isEmpty(getFileName()) ? null : "splash" + File.separator + getFileName();
    }

    @Override
    protected String getFileName() {
        return "splash.json";
    }

    public void loadSplash(Callback<SplashEntity> callback) {

        final StringBuilder loadingBuilder = new StringBuilder();
        // The size is sent as a query-style string under the loading_img key, for example
        // height=1920&width=1080.
        loadingBuilder.append("height=").append(WindowManager.get().getScreenHeight());
        loadingBuilder.append("&width=").append(WindowManager.get().getScreenWidth());

        final HashMap<String, Object> postData = new HashMap<String, Object>();
        postData.put("loading_img", loadingBuilder.toString());

        sendRequest(postData, getParser(), new SplashCallback(this, callback));
    }

    @Override
    protected IParser<SplashEntity> createParser() {
        return new SplashParser();
    }

    public String getCachedSplashPath() {
        String jsonStr = FileUtils.getStringFromCachePath(getCachePath());
        if (!TextUtils.isEmpty(jsonStr)) {
            SplashEntity splash = getParser().parseData(jsonStr);
            String cachePath = buildImagePath(splash);
            // Only a path whose file has positive length is returned, so a half-started or missing
            // download yields null.
            if (FileUtils.getFileLength(cachePath) > 0) {
                return cachePath;
            }
        }
        return null;
    }
}
