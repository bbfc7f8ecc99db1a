/*
 * Gathers device, app and network facts and routes analytics events for the app. The event calls
 * statOnEvent and logOnEvent hand their work to ThreadPool's DB runner. The runner forwards each
 * event to StatService and/or to sendLogEventToCache, which packs it into an Intent for
 * KPIService; if starting that service throws SecurityException, the event is saved directly
 * through KPICommit. Shared state lives in static caches: the two channel strings here, and the
 * network type in KPIVariables.NETWORK_TYPE, which getNetType fills and forceCommitLogEvent
 * clears. initStatService configures StatService with the channel taken from getTnConfig.
 */
package com.baidu.hao123tejia.external.kpi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.external.kpi.db.ThreadPool;
import com.baidu.hao123tejia.external.kpi.db.ThreadRunnable;
import com.baidu.mobstat.StatService;
import com.bralaren.framework.utils.LogUtils;
import com.bralaren.framework.utils.PreferenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

/**
 * 请求移动后台，传递KPI先关的统计信息
 * 
 *
 */

public class KPIUtils {

    private static final String TAG = "KPIUtils";

    /**
     * First channel value ever seen on this install, mirrored in the preference
     * pref_tn_config_value; empty means not loaded yet.
     */
    private static String _tnOldConfig = "";
    /**
     * First line of the raw tnconfig resource, read once per process; it stays empty and is read
     * again on the next call if loading failed.
     */
    private static String _tnConfig = "";

    public static boolean checkSDCard() {
        // True only for the fully mounted state; other states such as read-only or removed give
        // false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * clearThreadStatsTag:清除线程统计的tag方法
     */
    @SuppressLint("NewApi")
    public static void clearThreadStatsTag() {
    }

    /**
     * 用UTF-8编码URL
     * 
     * @param strUrl
     *            原url地址
     * @return
     */
    public static String encodeUrl(String strUrl) {

        String result = null;
        try {
            // All spaces are removed, not encoded, before URL-encoding, so "a b/c" becomes
            // "ab%2Fc"; strUrl must not be null.
            strUrl = strUrl.replace(" ", "");
            result = URLEncoder.encode(strUrl, "utf-8");

        } catch (UnsupportedEncodingException e) {
            // On failure the space-stripped text is returned unencoded.
            result = strUrl;
        }
        return result;

    }

    /**
     * 获取指定文件的文件大小
     * 
     * @param strFileDir
     *            文件的相对路径
     * @return 文件的大小
     */
    public static long fileSize(String strFileDir) {
        File file = new File(strFileDir);
        // File.length() gives 0 for a missing path, so a 0 result doesn't prove that an empty file
        // exists.
        return file.length();
    }

    /**
     * 记录事件
     * 
     * @param context
     *            当前Context对象
     */
    public static void forceCommitLogEvent(Context context) {
        LogUtils.info(TAG, "send forceSendLogEvent");
        // Asks KPIService to flush stored logs rather than record a new event.
        Intent intent = new Intent(context, KPIService.class);
        intent.putExtra("send_log_commit", true);
        try {
            context.startService(intent);
        } catch (SecurityException se) {
            // When the service can't be started, the cached network type is cleared so getNetType
            // queries again, then the flush runs synchronously on the caller's thread.
            KPIVariables.NETWORK_TYPE = -1;
            KPICommit.doForceSendEventLog(context);
        }
    }

    /**
     * 获取当前渠道的DX号
     * 
     * @param context
     * @return
     */
    public static String gerCurrentTnConfig(Context context) {
        // Cached after the first successful read; a null context skips loading and returns the
        // current, still empty, cache.
        if (TextUtils.isEmpty(_tnConfig)) {
            if (context == null) {
                return _tnConfig;
            }
            Context mContext = context.getApplicationContext();

            try {
                InputStream inStream = mContext.getResources().openRawResource(
                        R.raw.tnconfig);
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inStream, "utf-8"));
                // Only the first line of the resource is used.
                _tnConfig = bufferedReader.readLine();
                bufferedReader.close();
                inStream.close();
            } catch (UnsupportedEncodingException e) {
                LogUtils.error(TAG, e.toString());
            } catch (IOException e) {
                LogUtils.error(TAG, e.toString());
            }
        }
        return _tnConfig;
    }

    /**
     * getAndroidSDKVersion:获取当前的Android的SDK版本号
     * 
     * @return
     */
    public static int getAndroidSDKVersion() {

        int version = 0;
        try {
            // Build.VERSION.SDK is a string; a non-numeric value leaves 0.
            version = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            LogUtils.error(TAG, e.toString());
        }

        return version;
    }

    public static String getCurProcessName(Context context) {
        // Returned when the context is null or no running process matches this pid.
        String fallbackName = "com.baidu.hao123tejia";
        if (context == null) {
            return fallbackName;
        }
        Context mContext = context.getApplicationContext();

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // Walks the running processes until one has this process's pid; the loop ends only
            // through one of its returns.
            Iterator<RunningAppProcessInfo> iterator = activityManager
                    .getRunningAppProcesses().iterator();
            do {
                if (!iterator.hasNext())
                    return fallbackName;
                RunningAppProcessInfo processInfo = iterator.next();
                if (processInfo.pid == pid)
                    return processInfo.processName;
            } while (true);
        } catch (IndexOutOfBoundsException e) {
        }

        return fallbackName;
    }

    /**
     * 获取IMEI信息
     * 
     * @param context
     * @return 获取IMEI信息，注意：当返回null时，定义为获取IMEI信息失败
     */
    public static String getIMEI(Context context) {

        if (context == null) {
            return null;
        }
        Context mContext = context.getApplicationContext();
        TelephonyManager info = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String IMEI = null;
        // The device ID is read only when READ_PHONE_STATE is granted; otherwise null is returned,
        // which callers treat as failure.
        if (PackageManager.PERMISSION_GRANTED == mContext.getPackageManager()
                .checkPermission(Manifest.permission.READ_PHONE_STATE,
                        mContext.getPackageName())) {
            IMEI = info.getDeviceId();
        }
        return IMEI;
    }

    /**
     * 获取普通的字符串的MD5信息
     * 
     * @param strInfo
     *            待加密的字符串
     * @param strAlgorithm
     *            MD5的类型
     * @return MD5加密字符串
     */
    public static String getMd5(String strInfo, String strAlgorithm) {

        String strMd5 = null;
        MessageDigest mdInst;
        try {
            // A null or empty algorithm name defaults to MD5; an unknown name ends in
            // NoSuchAlgorithmException and a null result.
            if (TextUtils.isEmpty(strAlgorithm)) {
                strAlgorithm = "MD5";
            }

            mdInst = MessageDigest.getInstance(strAlgorithm);

            // Empty input yields null rather than the digest of an empty string.
            if (TextUtils.isEmpty(strInfo) || mdInst == null) {
                return strMd5;
            }
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on it.
            mdInst.update(strInfo.getBytes());
            StringBuilder strBuilder = new StringBuilder();
            byte bytes[] = mdInst.digest();
            if (bytes != null) {
                for (byte byteTemp : bytes) {
                    // Each byte becomes two lowercase hex digits, and the & 0xF masks undo sign
                    // extension: byte 0xAB (-85) gives (-85 >> 4) & 0xF = 0xA and -85 & 0xF = 0xB,
                    // appending "ab".
                    strBuilder.append(Integer.toHexString(byteTemp >> 4 & 0xF));
                    strBuilder.append(Integer.toHexString(byteTemp & 0xF));
                }
                strMd5 = strBuilder.toString();
            }

        } catch (NoSuchAlgorithmException e) {
        }

        return strMd5;
    }

    /**
     * 获取当前网络类型
     * 
     * @param context
     * @return -1.未知，1.Wifi, 2. 2G,3.3G, 4.4G
     */
    public static int getNetType(Context context) {

        // A value other than -1 is a result cached by an earlier call and is returned without
        // asking the system.
        int netType = KPIVariables.NETWORK_TYPE;
        if (netType != -1 || context == null) {
            return netType;
        }
        Context mContext = context.getApplicationContext();
        // With no connected network, -1 is returned and nothing is cached.
        if (!KPIUtils.isNetworkAvailable(mContext)) {
            return netType;
        }

        ConnectivityManager nManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = nManager.getActiveNetworkInfo();

        if (info != null && info.isAvailable()) {
            int mType = info.getType();
            // Type 1 maps to 1, type 0 is classified by subtype below, and any other type leaves
            // -1.
            if (mType == 1) {
                netType = 1;
            } else if (mType == 0) {
                int subType = info.getSubtype();
                // Example: subtype 13 falls into the last group and yields 4; an unlisted subtype
                // leaves -1.
                switch (subType) {
                case 7:// NETWORK_TYPE_1xRTT
                case 4:// NETWORK_TYPE_CDMA
                case 2:// NETWORK_TYPE_EDGE
                case 1:
                    netType = 2;
                    break;
                case 8:// NETWORK_TYPE_HSDPA
                case 5:// NETWORK_TYPE_EVDO_0
                case 6:// NETWORK_TYPE_EVDO_A
                case 10:// NETWORK_TYPE_HSPA
                case 12:// NETWORK_TYPE_EVDO_B
                case 14:// NETWORK_TYPE_EHRPD
                case 3:// NETWORK_TYPE_UMTS
                case 9:// NETWORK_TYPE_HSUPA
                case 15:
                    netType = 3;
                    break;
                case 0:
                case 13: // "LTE"
                case 11:
                    netType = 4;
                    break;
                default:
                    break;
                }
            }
            // Cached even when it is still -1; since -1 means unknown, the next call queries
            // again.
            KPIVariables.NETWORK_TYPE = netType;
        }
        return netType;
    }

    /**
     * 获取渠道的DX号
     * 
     * @param context
     * @return
     */
    public static String getTnConfig(Context context) {
        // The stored value wins over the current resource value, so the first channel seen by this
        // install is kept across later calls.
        if (TextUtils.isEmpty(_tnOldConfig)) {
            if (context == null) {
                return "";
            }
            Context mContext = context.getApplicationContext();
            _tnOldConfig = PreferenceUtils.getString("pref_tn_config_value", "");
            // When nothing is stored yet, the value is read from the resource and persisted; if
            // that read also came back empty, the cache stays empty and the lookup repeats on the
            // next call.
            if (TextUtils.isEmpty(_tnOldConfig)) {
                _tnOldConfig = gerCurrentTnConfig(mContext);
                PreferenceUtils.putString("pref_tn_config_value", _tnOldConfig);
            }
        }
        return _tnOldConfig;
    }

    public static int getVersionCode(Context context) {
        // -1 means there was no context or the package lookup failed.
        if (context == null)
            return -1;
        Context mContext = context.getApplicationContext();

        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(TAG, e.toString());
        }

        return -1;
    }

    /**
     * 获取当前应用Version Name 的版本号信息
     * 
     * @param context
     * @return 应用版本号
     */
    public static String getVersionName(Context context) {

        String strVer = "";
        if (context == null) {
            return strVer;
        }
        Context mContext = context.getApplicationContext();

        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            // String.format turns versionName into text; an empty result falls through to the
            // final empty-string return.
            strVer = String.format("%s", info.versionName);
            if (!TextUtils.isEmpty(strVer)) {
                return strVer;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error(TAG, e.toString());
        }

        return "";
    }

    /**
     * 判断手机内存空间是否足够
     * 
     * @param requestNeedSize
     *            :存储网页数据最多需要占用的容量，单位byte
     * @return true:可以安全存储，未超过最大可使用容量，false:存储网页数据已经超过最大可用空间
     */
    public static boolean haveSpace(long requestNeedSize, boolean isExternal) {
        long availableBlocks = 0;
        long blockSize = 0;
        if (isExternal) {
            File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
            StatFs stat = new StatFs(path.getPath());
            // Free bytes are blockSize times available blocks, both held in long variables so the
            // product is computed as a long.
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        } else { // 取得手机内存大小
            File path = Environment.getDataDirectory(); // 取得手机内存目录
            StatFs stat = new StatFs(path.getPath());
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        LogUtils.info(TAG, "剩余空间:"
                + (blockSize * availableBlocks / 1024) + "KB");
        // The check is strictly greater: with 4096-byte blocks and 1000 free blocks there are
        // 4,096,000 bytes, so a request of exactly 4,096,000 returns false.
        if (blockSize * availableBlocks > requestNeedSize) {
            return true;
        } else {
            return false;
        }

    }

    //初始化统计服务
    public static void initStatService(Context context) {
        // Sets the StatService key, turns debug logging off and reports the channel from
        // getTnConfig.
        StatService.setAppKey("YOUR_STAT_APP_KEY");
        StatService.setDebugOn(false);
        StatService.setAppChannel(context, getTnConfig(context), true);
    }
    /**
     * 判断当前网络环境是否可用。
     * 
     * @param context
     * @return 可用返回值：true，不可用返回值：false
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean blnRs = false;
        if (context == null) {
            return blnRs;
        }
        Context mContext = context.getApplicationContext();

        ConnectivityManager connectivity = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity == null) {
            return blnRs;
        } else {
            // get all network info
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        blnRs = true;
                        break;
                    }
                }
            }
        }
        return blnRs;
    }
    
    /**
     * 记录应用暂停信息
     * 
     * @param context
     *            当前Context对象
     */
    public static void kpiOnPause(Context context) {
        StatService.onPause(context);
    }
    
    /**
     * 记录应用启动信息
     * 
     * @param context
     *            当前Context对象
     */
    public static void kpiOnResume(Context context) {
        StatService.onResume(context);
        // Sends at most one visit event per clock hour in this process, since the stamp lives only
        // in memory; an empty cuid preference makes the event firstvisit.
        if (KPIVariables.getInstance().needSendKpiAction()) {
            if (TextUtils.isEmpty(PreferenceUtils.getString("cuid", ""))) {
                KPIUtils.statOnEvent(context, "firstvisit");
            } else {
                KPIUtils.statOnEvent(context, "visit");
            }

            // Stamped after queuing the event, so further resumes in the same hour send nothing.
            KPIVariables.getInstance().setKpiTimeStamp();
        }
    }

    /**
     * 记录事件
     * 
     * @param context
     *            当前Context对象
     * 
     * @param eventKey
     *            操作事件key
     * @param eventValue
     *            操作事件value
     */
    public static void logOnEvent(final Context context, final String eventKey,
            final String eventValue) {
      // Delegates with an empty id.
      logOnEvent(context, eventKey, eventValue,"");

    }
    /**
     * 记录事件
     * 
     * @param context
     *            当前Context对象
     * 
     * @param eventKey
     *            操作事件key
     * @param eventValue
     *            操作事件value
     * @param id        统计事件的id
     */
    public static void logOnEvent(final Context context, final String eventKey,
            final String eventValue,final String id) {
        // Events missing a context, key or value are dropped silently; id is not checked.
        if (context == null || TextUtils.isEmpty(eventKey)
                || TextUtils.isEmpty(eventValue)) {
            return;
        }
        LogUtils.info(TAG, "========= logOnEvent eventName: " + eventKey+", id: "+id);

        // Only the application context is captured by the queued task, not the caller's context.
        final Context applicationContext = context.getApplicationContext();
        // The send runs on ThreadPool's DB runner, labelled with the event key.
        ThreadPool.getSelf().submitDBRun(new ThreadRunnable() {
            @Override
            public void run() {
                sendLogEventToCache(applicationContext, eventKey, eventValue,id);
            }
        }, "logOnEvent -- " + eventKey);
    }
    /**
     * 重设置渠道ID
     * @param context
     */
    public static void resetStatServiceAppChannel(Context context){
        // Pushes the current getTnConfig value to StatService again.
        StatService.setAppChannel(context, getTnConfig(context), true);
    }

    /**
     * 以在string为单位进行字符串翻转
     * 
     * @param str
     * @return
     */
    public static String reverseSort(String str) {
        StringBuilder sBuilder = new StringBuilder();
        // Reverses char by char, so "abc" gives "cba"; str must not be null.
        for (int i = str.length() - 1; i > -1; i--) {
            sBuilder.append(String.valueOf(str.charAt(i)));
        }
        return sBuilder.toString();
    }

    static void sendLogEventToCache(Context context, String eventKey,
            String eventValue,String id) {
        LogUtils.info(TAG, "send sendLogEventToCache");
        // The extras carry the event to KPIService; if the service can't be started, the event is
        // saved synchronously through KPICommit on the current thread.
        Intent intent = new Intent(context, KPIService.class);
        intent.putExtra("send_log_key", eventKey);
        intent.putExtra("send_log_value", eventValue);
        intent.putExtra("send_log_id", id);
        try {
            context.startService(intent);
        } catch (SecurityException se) {
            KPICommit.doSaveEventLog(context, eventKey, eventValue,id);
        }
    }

    /**
     * setThreadStatsTag:设置线程统计的tag方法
     */
    @SuppressLint("NewApi")
    public static void setThreadStatsTag(int nTag) {
    }

    /**
     * 记录事件
     * 
     * @param context
     *            当前Context对象
     * 
     * @param eventName
     *            操作事件名
     */
    public static void statOnEvent(Context context, String eventName) {

        if (context == null) {
            return;
        }

        // eventName must not be null; a name over 30 chars is cut, so a 35-char name keeps its
        // first 30.
        if (eventName.length() > 30) {
            eventName = eventName.substring(0, 30);
        }
        LogUtils.info(TAG, "========= statOnEvent eventName: " + eventName);

        final Context applicationContext = context.getApplicationContext();
        final String resultEventName = eventName;
        ThreadPool.getSelf().submitDBRun(new ThreadRunnable() {
            @Override
            public void run() {
                // An IllegalThreadStateException from StatService is ignored, so the event still
                // reaches the local log under the key act.
                try {
                    StatService.onEvent(applicationContext, resultEventName,
                            "event", 1);
                } catch (IllegalThreadStateException e) {
                }
                sendLogEventToCache(applicationContext, "act", resultEventName,"");
            }
        }, "statOnEvent -- " + eventName);
    }

    /**
     * 记录事件，只记录百度
     * 
     * @param context
     * @param eventName
     */
    public static void statOnEventWithoutLog(Context context, String eventName) {
        if (context == null) {
            return;
        }
        // Runs on the caller's thread and goes only to StatService, with no local log entry.
        StatService.onEvent(context.getApplicationContext(), eventName,
                "event", 1);
    }
}
