/*
 * Keeps the application context and caches the app version name, which it reads through
 * AppInfoUtils on first use.
 */
package com.baidu.hao123tejia.app.config;

import android.content.Context;
import android.text.TextUtils;

public class AppInfo {

    private static Context appContext;
    private static int sdkVersion = 0;
    private static String appVersion = "";
    private static String channelName = "";
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private static int screenDensity = 0;
    private static String deviceId = "";
    private static String deviceModel = "";

    public static String getAppVersion() {
        if (TextUtils.isEmpty(appVersion)) {
            // An empty value is not cached. If no context has been set yet, getVersionName returns
            // "", and the next call tries again.
            appVersion = AppInfoUtils.getVersionName(appContext);
        }
        return appVersion;
    }

    public static void setContext(Context context) {

        // The first context set is kept and later calls are ignored. Storing the application
        // context avoids holding on to an Activity.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
