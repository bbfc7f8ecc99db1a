package com.baidu.hao123.union.http;

import android.util.Log;

/**
 * Log lines of the union library; debug and info lines only while AppConfig.debug is set.
 */
public final class AppLogger {

    public static void debug(String tag, String msg) {
        if (AppConfig.debug) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (AppConfig.debug) {
            Log.i(tag, msg);
        }
    }

    /**
     * Errors are logged whatever AppConfig.debug says.
     */
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
