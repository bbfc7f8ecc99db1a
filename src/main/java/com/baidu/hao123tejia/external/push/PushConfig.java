package com.baidu.hao123tejia.external.push;

import android.content.Context;

import com.baidu.push.PushManager;

/**
 * Turns push delivery on or off; the stored switch is AppSettings.isOpenPush.
 */
public class PushConfig {

    public static void openPush(Context context) {
        // Passes the application context, never the caller's own context, whatever kind of context
        // is given.
        PushManager.start(context.getApplicationContext());
    }

    public static void closePush(Context context) {
        PushManager.stop(context.getApplicationContext());
    }
}
