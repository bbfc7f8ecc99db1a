/*
 * Holds the constants and the lazily cached device and app values that tag every uploaded log
 * request. init must run first, because most getters read the stored application context. Each
 * getter caches its value in a static field and computes it again while that field is still empty
 * or zero. COMMON_PARAMS joins these values into a query fragment that is built once. HTTP_PARAMS
 * adds the current network type on each call, and USER_AGENT builds a slash-separated agent string
 * from the same cached values.
 */
package com.baidu.hao123tejia.external.kpi;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.android.common.util.CommonParam;
import com.bralaren.framework.utils.LogUtils;
import com.bralaren.framework.utils.PreferenceUtils;

import java.net.URLEncoder;

/**
 * 配置文件
 * 
 */
public class KPIConfig {
    public final static boolean DEBUG = false;
    public final static boolean DEBUG_ACTION_LOG = false;

    /**
     * Ends in "?", and KPICommit appends HTTP_PARAMS and then "&data=", so the query begins
     * "?&os=android".
     */
    public final static String LOG_HAO123 = "http://m.portal.example/static/dg.gif?";

    public final static String HOST = "http://m.portal.example";
    public final static String HOST_DEBUG = "http://testing.portal.example:8095";// 测试服务器

    public final static String MTJ_APPKEY = "YOUR_MTJ_APPKEY";

    /**
     * DEVICE_CUID persists its value under this preference key, which is separate from the
     * KPI_CUID key that KPICommit writes.
     */
    public final static String DEVICE_CUID = "device_cuid";

    /**
     * Null until init runs; SCREEN_WIDTH, SCREEN_HEIGHT and DENSITYDPI dereference it directly.
     */
    private static Context mContext;

    public static final String KPI_CUID = "cuid";
    public static final String KPI_ACTION = "act";
    public static final String KPI_VISIT = "visit";
    public static final String KPI_FIRSTVISIT = "firstvisit";// 首次访问

    public static final boolean ISBEIAN = false;
    /**
     * An empty string or zero marks a field as not computed, so a real result of "" or 0 is looked
     * up again on every call.
     */
    private static String _COMMON_PARAMS = "";
    private static String _IMEI = "";
    private static int _VERSION_CODE = 0;
    private static String _VERSION_NAME = "";
    private static String _DEVICE_CUID = "";
    private static int _SCREEN_WIDTH = 0;
    private static int _SCREEN_HEIGHT = 0;
    private static int _DENSITYDPI = 0;
    private static String _USER_AGENT = "";
    private static String _APK_TYPE = "";
    private static String _ANDROID_ID = "";
    private static String _SEARCH_CUT = "";

    public final static String INTENT_SEND_LOG_KEY = "send_log_key";
    public final static String INTENT_SEND_LOG_VALUE = "send_log_value";
    public final static String INTENT_SEND_LOG_ID = "send_log_id";
    public final static String INTENT_SEND_LOG_COMMIT = "send_log_commit";
    public static final String PREF_TN_CONFIG_VALUE = "pref_tn_config_value";

    /**
     * KPIService assigns NET_TYPE_NONE to KPIVariables.NETWORK_TYPE before a forced send.
     */
    public static final int NET_TYPE_2G = 2;
    public static final int NET_TYPE_3G = 3;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_NONE = -1;
    public static final int NET_TYPE_4G = 4;

    public static final int NETWORK_TYPE_EVDO_B = 12;
    public static final int NETWORK_TYPE_LTE = 13;
    public static final int NETWORK_TYPE_EHRPD = 14;
    public static final int NETWORK_TYPE_HSPAP = 15;

    public static final String OS = "android";
    public final static int TIME_OUT_DELAY = 10000;

    public static String COMMON_PARAMS(Context context) {
        // The fragment is built once and reused; the network type is left out here because
        // HTTP_PARAMS appends it on each call.
        if (TextUtils.isEmpty(_COMMON_PARAMS)) {
            String imei = "&IMEI=" + IMEI();

            String version = "&version=" + VERSION_CODE();

            String versionname = "&versionname=" + VERSION_NAME();

            String cuid = "&cuid=" + DEVICE_CUID();

            String ua = "&ua=" + SCREEN_WIDTH() + "_" + SCREEN_HEIGHT() + "_" + DENSITYDPI();

            String ut = "&ut=" + Build.MODEL + "_" + Build.VERSION.RELEASE;

            // ct and brand follow ut with no key of their own, so ut reads
            // model_release_sdk_brand, for example "&ut=Pixel%205_11_30_google". Underscores are
            // removed from the brand so it adds no extra separators.
            String ct = "_" + KPIUtils.getAndroidSDKVersion() + "_";
            String brand = Build.BRAND.replace("_", "");
            String from = "&from=" + KPIUtils.getTnConfig(context); // tn
            String cfrom = "&cfrom=" + KPIUtils.gerCurrentTnConfig(context);
            // Only spaces are replaced with "%20"; other characters in model or brand go into the
            // URL unencoded.
            _COMMON_PARAMS = ("&os=android&osbranch=a0&apiv=3.4.0.0" + imei + version + versionname + cuid + ua
                    + ut + ct + brand + from + cfrom).replaceAll(" ", "%20");
        }
        return _COMMON_PARAMS;
    }

    public static String HTTP_PARAMS(Context context) {
        // The network type is read fresh on each call and is not cached.
        String params = COMMON_PARAMS(context) + "&network=" + KPIUtils.getNetType(context);
        return params.replaceAll(" ", "%20");
    }

    public static int VERSION_CODE() {
        // Zero is the "unset" marker, so a version code of 0 makes every call query KPIUtils
        // again.
        if (_VERSION_CODE == 0) {
            _VERSION_CODE = KPIUtils.getVersionCode(mContext);
        }
        return _VERSION_CODE;
    }

    public static String VERSION_NAME() {
        if (TextUtils.isEmpty(_VERSION_NAME)) {
            _VERSION_NAME = KPIUtils.getVersionName(mContext);
        }
        return _VERSION_NAME;
    }

    public static String DEVICE_CUID() {
        // The lookup order is the memory cache, then the stored preference, then
        // CommonParam.getCUID. Only a fetched CUID is persisted; if the fetch throws, the field
        // stays empty and the whole chain runs again on the next call.
        if (TextUtils.isEmpty(_DEVICE_CUID)) {
            _DEVICE_CUID = PreferenceUtils.getString(KPIConfig.DEVICE_CUID, "");
            if (TextUtils.isEmpty(_DEVICE_CUID)) {
                try {
                    _DEVICE_CUID = CommonParam.getCUID(mContext
                            .getApplicationContext());
                    PreferenceUtils.putString(KPIConfig.DEVICE_CUID, _DEVICE_CUID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return _DEVICE_CUID;
    }

    public static int SCREEN_WIDTH() {
        if (_SCREEN_WIDTH == 0) {
            _SCREEN_WIDTH = mContext.getResources().getDisplayMetrics().widthPixels;
        }
        // This log line runs on every call, even when the value comes from the cache.
        LogUtils.info("hhl", "=Config.java=SCREEN_WIDTH()=_SCREEN_WIDTH=" + _SCREEN_WIDTH);
        return _SCREEN_WIDTH;
    }

    public static int SCREEN_HEIGHT() {
        if (_SCREEN_HEIGHT == 0) {
            _SCREEN_HEIGHT = mContext.getResources().getDisplayMetrics().heightPixels;
        }
        LogUtils.info("hhl", "=Config.java=SCREEN_HEIGHT()=_SCREEN_HEIGHT=" + _SCREEN_HEIGHT);
        return _SCREEN_HEIGHT;
    }

    public static int DENSITYDPI() {
        if (_DENSITYDPI == 0) {
            _DENSITYDPI = mContext.getResources().getDisplayMetrics().densityDpi;
        }
        return _DENSITYDPI;
    }

    public static String USER_AGENT() {
        if (TextUtils.isEmpty(_USER_AGENT)) {
            String webUA = "Mozilla/5.0 (Linux; U; Android " + VERSION_NAME()
                    + "; zh-cn; Unknown Build/Unknown) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
            // A WebView is created only in the process whose name equals the app package string.
            // Elsewhere, or when creating it throws, the fixed template is used.
            String prolcessName = KPIUtils.getCurProcessName(mContext);
            if ("com.baidu.hao123tejia".equals(prolcessName)) {
                try {
                    webUA = (new WebView(mContext)).getSettings().getUserAgentString();
                    _USER_AGENT = webUA;
                } catch (Exception e) {
                    _USER_AGENT = webUA;
                }
            } else {
                _USER_AGENT = webUA;
            }
            // The segments are appended in this order: APK_TYPE, SEARCH_CUT after
            // KPIUtils.reverseSort, a fixed token, the reverseSorted MD5 of IMEI plus ANDROID_ID,
            // "1", the encoded version name, the version code, and "1". These segments are
            // appended only while the cache is empty, so they are added once.
            _USER_AGENT += " hao123tejia/" + APK_TYPE();
            _USER_AGENT += "/" + KPIUtils.reverseSort(URLEncoder.encode(SEARCH_CUT()));
            _USER_AGENT += "/" + URLEncoder.encode("381b");
            _USER_AGENT += "/"
                    + KPIUtils.reverseSort(URLEncoder.encode(KPIUtils.getMd5(IMEI() + ANDROID_ID(), "MD5")));
            _USER_AGENT += "/1";
            _USER_AGENT += "/" + URLEncoder.encode(VERSION_NAME());
            _USER_AGENT += "/" + VERSION_CODE();
            _USER_AGENT += "/1";
        }
        return _USER_AGENT;
    }

    public static String IMEI() {
        if (TextUtils.isEmpty(_IMEI)) {
            _IMEI = KPIUtils.getIMEI(mContext);
        }
        // The "0" fallback keeps the IMEI parameter non-empty, and because "0" is cached,
        // KPIUtils.getIMEI is not called again afterwards.
        if (TextUtils.isEmpty(_IMEI)) {
            _IMEI = "0";
        }
        return _IMEI;
    }

    public static String ANDROID_ID() {
        if (TextUtils.isEmpty(_ANDROID_ID)) {
            // A thrown exception or an empty result leaves the field empty, so the lookup is
            // retried on the next call.
            try {
                _ANDROID_ID = Settings.System.getString(mContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
            }
        }
        return _ANDROID_ID;
    }

    public static String APK_TYPE() {
        if (TextUtils.isEmpty(_APK_TYPE)) {
            try {
                _APK_TYPE = VERSION_NAME() + " (Baidu; P1 " + Build.VERSION.RELEASE + ")";
            } catch (Exception e) {
            }
        }
        return _APK_TYPE;
    }

    public static String SEARCH_CUT() {
        if (TextUtils.isEmpty(_SEARCH_CUT)) {
            // Built only from Build fields, so it works before init.
            _SEARCH_CUT = Build.MODEL + "_" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT + "_"
                    + Build.MANUFACTURER;
        }
        return _SEARCH_CUT;
    }

    /**
     * 初始化Context对象
     * 
     * @param context
     */
    public static void init(Context context) {
        // Only the first call has any effect, and only the application context is kept, so a
        // passed Activity is not retained.
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
    }

}
