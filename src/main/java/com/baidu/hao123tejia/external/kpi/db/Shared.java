/*
 * Keeps one instance per application context and reads, writes or removes entries of named
 * SharedPreferences files. Each call opens the file by name and mode, and every write uses commit,
 * so it reaches storage before the call returns.
 */
package com.baidu.hao123tejia.external.kpi.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;

/**
 * Keyed string stores, one SharedPreferences file per store name.
 */
public class Shared {

    public static final int SHARED_MODE_PRIVATE = Context.MODE_PRIVATE;

    private static Shared instance;

    private final Context context;

    private Shared(Context context) {
        this.context = context;
    }

    public static synchronized Shared getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilds the cached instance when a different application context arrives, so the held
        // context always matches the latest caller.
        if (instance == null || instance.context != app) {
            instance = new Shared(app);
        }
        return instance;
    }

    private SharedPreferences store(String file, int mode) {
        return context.getSharedPreferences(file, mode);
    }

    public Map<String, ?> getAllData(String file, int mode) {
        return store(file, mode).getAll();
    }

    public void putString(String file, int mode, String key, String value) {
        // commit() writes synchronously and returns only after the value is stored.
        store(file, mode).edit().putString(key, value).commit();
    }

    public void clearDataByKeyList(String file, int mode, ArrayList<String> keys) {
        SharedPreferences.Editor editor = store(file, mode).edit();
        // All removals share one editor, so a single commit applies them together; keys not
        // present are ignored.
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
