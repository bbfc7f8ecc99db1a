/*
 * Gives the screen width and height in pixels through one lazily created shared instance; each
 * call reads the application's display metrics anew instead of caching them.
 */
package com.bralaren.framework.manager;

import com.bralaren.framework.BaseApplication;

/**
 * Screen size in pixels, read from the application's display metrics.
 */
public class WindowManager {

    private static final byte[] mLock = new byte[0];
    private static WindowManager mInstance = null;

    public static WindowManager get() {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new WindowManager();
            }
            return mInstance;
        }
    }

    public int getScreenWidth() {
        return BaseApplication.get().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return BaseApplication.get().getResources().getDisplayMetrics().heightPixels;
    }
}
