/*
 * Reads and writes single typed values in one private preferences file, looked up from the
 * application object on every call.
 */
package com.bralaren.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralaren.framework.BaseApplication;

/**
 * The application's default shared preferences.
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences() {
        Context context = BaseApplication.get();
        // This name with MODE_PRIVATE is the file of the default shared preferences, so values are
        // shared with that API; BaseApplication.get() must already return the application.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        // A missing key reads as 0 here and as an empty string in getString.
        return getInt(key, 0);
    }

    public static int getInt(String key, int def) {
        return getPreferences().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // already sees the new value.
        getPreferences().edit().putInt(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return getPreferences().getString(key, def);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return getPreferences().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
