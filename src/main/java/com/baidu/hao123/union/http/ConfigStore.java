/*
 * A process-wide singleton over two SharedPreferences files: a tn file opened in private mode and
 * a base file opened in the mode picked at class load. Writes go straight to preferences with a
 * synchronous commit. Reads check a static map of weak references first, then fall back to the
 * stored preference value or the caller's default. The first getInstance call fixes the stored
 * application context.
 */
package com.baidu.hao123.union.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Interface of local configurations store.
 */
public final class ConfigStore {

    private static ConfigStore instance = null;

    private Context context;

    private static final String KEY_TN_CONFIG_NAME = "pref_tn_config_name";

    private ConfigStore(Context ctx) {
        this.context = ctx.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context passed on
     * later calls is ignored.
     */
    public static synchronized ConfigStore getInstance(Context ctx) {
        if (instance == null) {
            instance = new ConfigStore(ctx);
        }
        return instance;
    }

    private void writePreference(String name, int mode, String key, String value, boolean isFalse) {

        SharedPreferences sp = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);

        // commit writes synchronously and blocks the caller until the write is done.
        editor.commit();
    }

    private static int sharedMode;

    static {
        // Chosen once at class load from the running SDK level, and used for every base-file read
        // and write.
        sharedMode = android.os.Build.VERSION.SDK_INT >= 14
                ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }

    private static HashMap cache = new HashMap();

    /**
     * The cache key joins file name, mode and key, e.g. base_shared4hao_device_cuid when the mode
     * value is 4. A cleared weak reference falls through to the preference file.
     */
    private String readPreference(String name, int mode, String key, String value, boolean flag) {
        // 从缓存中获取preference值
        if (cache.containsKey(name + mode + key)) {
            WeakReference ref = (WeakReference) cache.get(name + mode + key);
            if (ref.get() != null) {
                return (String) ref.get();
            }
        }
        // 缓存中没有就从preference中获取值
        SharedPreferences sp = context.getSharedPreferences(name, mode);
        return sp.getString(key, value);
    }

    public final void putTnValue(String key, String value) {
        // 保存tn配置值
        writePreference(KEY_TN_CONFIG_NAME, Context.MODE_PRIVATE, key, value, false);
    }

    public final void putBaseValue(String key, String value) {
        // 在preference中保存基本配置值
        writePreference("base_shared", sharedMode, key, value, false);
    }

    public final String getTnValue(String key, String value) {
        // 从preference中读取tn配置值
        return readPreference(KEY_TN_CONFIG_NAME, Context.MODE_PRIVATE, key, value, false);
    }

    public final String getBaseValue(String key, String value) {
        // 从preference中读配置值
        return readPreference("base_shared", sharedMode, key, value, false);
    }

}
