package com.baidu.hao123.union;

import android.content.Context;

import com.baidu.hao123.union.http.AppConfig;

/**
 * Entry of the bundled union library, one per process. init() gives the library's HTTP helpers
 * the application context their device and version data come from (AppConfig).
 */
public final class HaoAgent {

    private static HaoAgent instance;

    private final Context context;

    private HaoAgent(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is used; later calls get the same instance whatever they pass.
     */
    public static synchronized HaoAgent getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context avoids holding the caller's activity.
            instance = new HaoAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void init() {
        AppConfig.init(context);
    }
}
