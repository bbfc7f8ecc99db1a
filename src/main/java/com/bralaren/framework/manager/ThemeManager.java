package com.bralaren.framework.manager;

/**
 * Holds the name of the current theme. The default theme uses the resources as named; any other
 * theme uses the resources named "&lt;theme&gt;_&lt;name&gt;" where they exist (see ThemeHelper).
 */
public class ThemeManager {

    /**
     * The theme whose resources carry no prefix. ThemeHelper skips the lookup for it.
     */
    public static final String THEME_DEFAULT = "day";

    /**
     * A zero-length array used only as the monitor for creating the instance.
     */
    private static final byte[] mLock = new byte[0];
    private static ThemeManager mInstance = null;

    private String mTheme = THEME_DEFAULT;

    public static ThemeManager get() {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new ThemeManager();
            }
            return mInstance;
        }
    }

    public String getTheme() {
        return mTheme;
    }
}
