/*
 * Lazily builds and caches the device and app identity strings used by the HTTP layer: a
 * query-parameter suffix and a user-agent string. init must run first, because getCommonParams
 * reads preferences and display metrics through the static appContext. Each value is computed on
 * the first request and kept in a static field, so later calls return the cached string even if
 * device state changes; an empty field means not yet computed. The CUID is read from ConfigStore
 * preferences and saved there when first generated, and AppUtils supplies the IMEI, channel,
 * version and hashing helpers.
 */
package com.baidu.hao123.union.http;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.android.common.util.CommonParam;

import java.net.URLEncoder;

/**
 * Provide app version/device info for later uses
 */
public final class AppConfig {

    /**
     * Application context stored once by init; getCommonParams dereferences it directly for
     * preferences and display metrics.
     */
    private static Context appContext;
    private static String apiVersion = "1.0.0";
    public static String versionName = "2.1.0";
    public static boolean debug = false;

    /**
     * Screen width and height in pixels and density in dpi, cached after the first read; zero
     * marks a value not yet read.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private static int screenDensity = 0;

    private static String baiduAgent = "";
    private static String androidId = "";
    private static String deviceInfo = "";
    private static String commonParams = "";
    private static String cuid = "";
    private static String imei = "";
    private static int versionCode = 0;

    private static String appVersion = "";
    private static String userAgent = "";

    public static String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            try {
                // The lookup runs only while the cached value is empty, so a thrown exception or a
                // null result leaves it empty and the next call tries again.
                androidId = Settings.System.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
            }
        }
        return androidId;
    }

    /**
     * Only the first call stores a context and later calls are ignored; the application context is
     * kept, so a passed Activity is not held.
     */
    public static void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static String getImei() {
        // AppUtils returns null when there is no context or READ_PHONE_STATE is not granted.
        if (TextUtils.isEmpty(imei)) {
            imei = AppUtils.getImei(appContext);
        }
        if (TextUtils.isEmpty(imei)) {
            // Caching the literal "0" makes the empty check above false on later calls, so the
            // permission is not checked again in this process.
            imei = "0";
        }
        return imei;
    }

    /**
     * The string is built once and cached, so later calls return it whatever context is passed.
     * The passed context is used only for the channel and cid lookups; everything else goes
     * through appContext.
     */
    public static String getCommonParams(Context context) {

        if (TextUtils.isEmpty(commonParams)) {
            StringBuilder sb = new StringBuilder();
            sb.append("&_hao123_from=android_sdk");
            sb.append("&os=android");
            sb.append("&osbranch=a0");
            sb.append("&apiv=" + apiVersion);
            sb.append("&IMEI=" + getImei());
            sb.append("&versionname=" + versionName);
            sb.append("&cuid=");
            if (TextUtils.isEmpty(cuid)) {
                // The CUID comes from memory first, then from the base preferences, and is
                // generated by CommonParam only when both are empty; storing it keeps the same
                // value across restarts.
                cuid = ConfigStore.getInstance(appContext)
                        .getBaseValue("hao_device_cuid", "");
                if (TextUtils.isEmpty(cuid)) {
                    // No stored CUID yet: obtain one and persist it
                    cuid = CommonParam.getCUID(appContext.getApplicationContext());
                    ConfigStore.getInstance(appContext).putBaseValue("hao_device_cuid", cuid);
                }
            }
            sb.append(cuid);
            // The ua value has the form width_height_android_version_dpi, e.g.
            // 1080_1920_android_2.1.0_480.
            sb.append("&ua=");
            if (screenWidth == 0) {
                screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
            }
            sb.append(screenWidth).append("_");
            if (screenHeight == 0) {
                screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;
            }
            sb.append(screenHeight).append("_android_");
            sb.append(versionName).append("_");
            if (screenDensity == 0) {
                screenDensity = appContext.getResources().getDisplayMetrics().densityDpi;
            }
            sb.append(screenDensity);
            // The ut value joins model, OS release, SDK level and brand with underscores, and
            // underscores are removed from the brand; e.g. model "X 1", release 11, SDK 30 and
            // brand "a_b" give X%201_11_30_ab after the space escaping below.
            sb.append("&ut=" + Build.MODEL + "_" + Build.VERSION.RELEASE);
            sb.append("_" + AppUtils.getSdkVersion() + "_");
            sb.append(Build.BRAND.replace("_", ""));
            sb.append("&from=" + AppUtils.getChannel(context));
            sb.append("&cfrom=" + AppUtils.readCid(context));

            // Only spaces are escaped; other characters in the model, brand, channel or cid go out
            // as they are.
            commonParams = sb.toString().replaceAll(" ", "%20");
        }

        return commonParams;
    }

    /**
     * Builds the user agent once. It starts from a fixed fallback or the real WebView agent, then
     * appends slash-separated segments: version tag, reversed device info, constants, a reversed
     * identity hash, app version and version code.
     */
    public static String getUserAgent() {

        if (TextUtils.isEmpty(userAgent)) {

            // 获取默认UA
            String webViewUA = "Mozilla/5.0 (Linux; U; Android " + getAppVersion()
                    + "; zh-cn; Unknown Build/Unknown) AppleWebKit/534.30 "
                    + "(KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
            // The real WebView user agent replaces the fallback only when getProcessName reports
            // the listed process name; if building the WebView throws, the fallback is kept.
            if ("com.baidu.hao123".equals(AppUtils.getProcessName(appContext))) {
                try {
                    webViewUA = new WebView(appContext).getSettings().getUserAgentString();
                } catch (Exception e) {
                }
            }

            webViewUA += " hao123/" + getBaiduAgent();
            if (TextUtils.isEmpty(deviceInfo)) {
                deviceInfo = Build.MODEL + "_" + Build.VERSION.RELEASE + "_"
                        + Build.VERSION.SDK_INT + "_" + Build.MANUFACTURER;
            }
            // deviceInfo is URL-encoded and then reversed character by character, so A_10_29_B
            // becomes B_92_01_A.
            webViewUA += "/" + AppUtils.reverse(URLEncoder.encode(deviceInfo));
            webViewUA += "/" + URLEncoder.encode("381b");
            // getImei never returns empty, so the hash input is never empty, and the 32 lowercase
            // hex digits of the MD5 pass through URL encoding unchanged before reversal.
            webViewUA += "/" + AppUtils.reverse(URLEncoder.encode(AppUtils.hash(getImei() + getAndroidId(), "MD5")));
            webViewUA += "/" + "1";
            webViewUA += "/" + URLEncoder.encode(getAppVersion());
            // A failed lookup returns -1, which is not 0, so the failure is cached and not
            // retried.
            if (versionCode == 0) {
                versionCode = AppUtils.getVersionCode(appContext);
            }
            webViewUA += "/" + versionCode;
            webViewUA += "/" + "3";
            userAgent = webViewUA;
        }

        return userAgent;
    }

    /**
     * Appends a parenthesised tag ending in P1 and the OS release to the app version, e.g. version
     * 2.3.0 on Android 11 ends in "P1 11)".
     */
    private static String getBaiduAgent() {
        if (TextUtils.isEmpty(baiduAgent)) {
            try {
                baiduAgent = getAppVersion()
                        + " (Baidu; P1 "
                        + android.os.Build.VERSION.RELEASE
                        + ")";
            } catch (Exception e) {
            }
        }
        return baiduAgent;
    }

    private static String getAppVersion() {
        if (TextUtils.isEmpty(appVersion)) {
            // An empty result (no context or package not found) leaves the field empty, so the
            // lookup repeats on the next call.
            appVersion = AppUtils.getAppVersionName(appContext);
        }
        return appVersion;
    }

}
