/*
 * Thin wrapper over android.util.Log whose one decision, made afresh on each call, is whether info
 * output is on.
 */
package com.bralaren.framework.utils;

import android.util.Log;

import com.bralaren.framework.BaseApplication;

/**
 * Log output: info only in debug builds, errors always.
 */
public class LogUtils {

    public static void info(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    private static boolean isDebug() {
        BaseApplication app = BaseApplication.get();
        // Before the application or its configuration exists, debug is assumed, so early info
        // messages still appear.
        return app == null || app.getBaseConfigure() == null || app.getBaseConfigure().getIsDebug();
    }
}
