/*
 * Static helpers for app metadata: the version name from PackageManager, URL encoding, the current
 * time as text, and two cached values. The tn config is the first line of a raw resource, and the
 * first-update time is set once. Each cached getter checks its static field, then ValueStore, and
 * otherwise computes the value and writes it to ValueStore. An empty result is not kept, so it is
 * computed again on the next call.
 */
package com.baidu.hao123tejia.app.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.storage.ValueStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppInfoUtils {
    private static String tnConfigCache = "";
    private static String tnConfigRaw = "";
    private static String firstUpdateCache = "";


    public static int sentinel = -1;

    /*
     * 获取versionName
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        if (context != null) {
            context = context.getApplicationContext();
            try {
                versionName = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;
                // String.format turns a null versionName into the text "null", so the empty check
                // below only catches an empty name.
                versionName = String.format("%s", versionName);
                if (TextUtils.isEmpty(versionName)) {
                    versionName = "";
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
            }
        }
        return versionName;
    }

    /**
     * url编码
     * 
     * @param str
     * @return
     */
    public static String urlEncode(String str) {
        try {
            // This is form encoding: "a b&c" becomes "a+b%26c". If the encoding is unsupported,
            // the input comes back unchanged. A null argument throws.
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException ecp) {
            return str;
        }
    }


    /**
     * 获取tn配置
     * 
     * @param context
     * @return
     */
    public static String getTnConfig(Context context) {
        if (TextUtils.isEmpty(tnConfigCache)) {
            if (context == null) {
                return "";
            }
            context = context.getApplicationContext();
            tnConfigCache =
                    ValueStore.getInstance().getValue("pref_tn_config_value");
            // An empty stored value makes it read the raw resource and write that result back,
            // even when the result is itself empty.
            if (TextUtils.isEmpty(tnConfigCache)) {
                tnConfigCache = readTnConfig(context);
                ValueStore.getInstance().putValue("pref_tn_config_value",
                        tnConfigCache);
            }
        }
        return tnConfigCache;
    }

    /**
     * 获取按指定格式格式化的当前时间
     * 
     * @return
     */
    public static String formatNow(String format) {
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads. The output follows the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        Date d1 = new Date(System.currentTimeMillis());
        return sdf.format(d1);
    }

    /**
     * 从raw资源读取tn配置
     * 
     * @param context
     */
    public static String readTnConfig(Context context) {
        // Only a non-empty result is cached. A null context returns the current value, and an
        // empty resource makes readLine return null, so the next call reads again.
        if (TextUtils.isEmpty(tnConfigRaw)) {
            if (context == null)
                return tnConfigRaw;
            context = context.getApplicationContext();
            InputStream inputStream = context.getResources().openRawResource(R.raw.tnconfig);

            BufferedReader bf;
            try {
                bf = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                // Only the first line of the resource is used.
                tnConfigRaw = bf.readLine();
                bf.close();
                inputStream.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tnConfigRaw;
    }

    public static String getFirstUpdateTime(Context context) {
        if (TextUtils.isEmpty(firstUpdateCache)) {
            if (context == null) {
                return "";
            }
            firstUpdateCache =
                    ValueStore.getInstance().getValue("lc_firstupdate_time");
            // The first call that finds no stored value records the current time in the pattern
            // yyyy-MM-dd HH:mm:ss. Later calls return that same value.
            if (TextUtils.isEmpty(firstUpdateCache)) {
                firstUpdateCache = formatNow("yyyy-MM-dd HH:mm:ss");
                ValueStore.getInstance().putValue("lc_firstupdate_time",
                        firstUpdateCache);
            }
        }
        return firstUpdateCache;
    }

}
