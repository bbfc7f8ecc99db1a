/*
 * Helpers for device identity, package info, storage, network state, MIME guessing and hashing,
 * plus two values cached for the life of the process: the cid read from a raw resource and the
 * channel. Most methods that take a Context switch to its application context and return a
 * fallback (null, "", -1, false or a fixed process name) when the context is null or the lookup
 * fails. getChannel builds on readCid and ConfigStore: a stored preference wins, otherwise the
 * raw-resource value is copied into preferences.
 */
package com.baidu.hao123.union.http;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.hao123.union.InterceptCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Library Miscellaneous Utilities.
 */
public final class AppUtils {

    private static final String TAG = "Utils";

    /**
     * First line of the raw cid resource; empty means not read yet or the read failed.
     */
    private static String cid = "";

    private static String channel = "";

    /**
     * Returns null without a context or without the READ_PHONE_STATE permission; TelephonyManager
     * is queried only when the permission is granted.
     */
    public static String getImei(Context ctx) {
        String imei;

        if (ctx == null) {
            imei = null;
        } else {
            ctx = ctx.getApplicationContext();
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(
                    Context.TELEPHONY_SERVICE);
            imei = ctx.getPackageManager().checkPermission(
                    android.Manifest.permission.READ_PHONE_STATE, ctx.getPackageName())
                    == PackageManager.PERMISSION_GRANTED ? tm.getDeviceId() : null;
        }

        return imei;
    }

    public static String getMimeType(String path) {
        File file = new File(path);
        String mimeType = null;
        if (file.exists()) {
            String name = file.getName();
            String ext = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
            // Each nested negated check falls through to the next category only when the extension
            // is not in the current list, so the first matching category wins.
            if (!ext.equals("m4a") && !ext.equals("mp3") && !ext.equals("mid") && !ext.equals("xmf") && !ext.equals("aac") && !ext.equals("ogg") && !ext.equals("wav")) {
                if (!ext.equals("3gp") && !ext.equals("mp4") && !ext.equals("avi") && !ext.equals("flv")) {
                    if (!ext.equals("jpg") && !ext.equals("gif") && !ext.equals("ico") && !ext.equals("png") && !ext.equals("jpeg") && !ext.equals("bmp")) {
                        if (!ext.equals("txt") && !ext.equals("csv")) {
                            if (ext.equals("pdf")) {
                                mimeType = "application/pdf";
                            } else if (ext.equals("pptx") || ext.equals("ppt")) {
                                mimeType = "application/vnd.ms-powerpoint";
                            } else if (ext.equals("docx") || ext.equals("doc")) {
                                mimeType = "application/msword";
                            } else if (ext.equals("xlsx") || ext.equals("xls")) {
                                mimeType = "application/vnd.ms-excel";
                            } else if (ext.equals("apk")) {
                                mimeType = "application/vnd.android.package-archive";
                            }
                        } else {
                            mimeType = "text/*";
                        }
                    } else {
                        mimeType = "image/*";
                    }
                } else {
                    mimeType = "video/*";
                }
            } else {
                mimeType = "audio/*";
            }
        }
        return mimeType;
    }

    /**
     * Hex-encodes the digest of str using the named algorithm, or MD5 when mode is empty. It
     * returns null for empty input or an unknown algorithm. The bytes come from String.getBytes,
     * which uses the platform default charset.
     */
    public static String hash(String str, String mode) {
        String result = null;

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(TextUtils.isEmpty(mode) ? "MD5" : mode);
        } catch (NoSuchAlgorithmException e) {
        }

        if (!TextUtils.isEmpty(str) && digest != null) {
            digest.update(str.getBytes());
            StringBuilder buf = new StringBuilder();

            byte[] bits = digest.digest();
            if (bits != null) {
                for (byte element : bits) {
                    // Converts the signed byte to the range 0..255 and pads it to two hex digits,
                    // e.g. byte -1 becomes 255 and "ff", and byte 10 becomes "0a".
                    int a = element;
                    if (a < 0) a += 256;
                    if (a < 16) buf.append("0");
                    buf.append(Integer.toHexString(a));
                }
                result = buf.toString();
            }
        }

        return result;
    }

    public static void setStatus(int i) {

    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Free space is available blocks times block size on external storage or on the data
     * partition. The result is true only if that is strictly greater than requiredBytes, e.g. 1000
     * blocks of 4096 bytes is 4,096,000 bytes, logged as 4000KB.
     */
    public static boolean hasSpace(long requiredBytes, boolean external) {
        File file;
        StatFs statfs;
        if (external) {
            file = Environment.getExternalStorageDirectory();
            statfs = new StatFs(file.getPath());
        } else {
            file = Environment.getDataDirectory();
            statfs = new StatFs(file.getPath());
        }
        long blockSize = statfs.getBlockSize();
        statfs.getBlockCount();
        long availableBlocks = statfs.getAvailableBlocks();
        String message = "haveSpace : " + availableBlocks * blockSize / 1024L + "KB";
        AppLogger.debug(TAG, message);
        return availableBlocks * blockSize > requiredBytes;
    }

    /**
     * Parses Build.VERSION.SDK and returns 0 if it is not a number.
     */
    public static int getSdkVersion() {
        int ret = 0;
        try {
            ret = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException exception) {
            AppLogger.error(TAG, exception.toString());
        }
        return ret;
    }

    /**
     * Returns "" without a context, when the package is not found, or when versionName is empty.
     * Formatting with %s turns a null versionName into the text null.
     */
    public static String getAppVersionName(Context ctx) {
        String versionName = "";
        if (ctx != null) {
            ctx = ctx.getApplicationContext();
            try {
                versionName = String.format("%s", ctx.getPackageManager().getPackageInfo(
                        ctx.getPackageName(), 0).versionName);
                if (TextUtils.isEmpty(versionName)) {
                    versionName = "";
                }
            } catch (PackageManager.NameNotFoundException e) {
                versionName = "";
                AppLogger.error(TAG, e.toString());
            }
        }

        return versionName;
    }

    public static void reset() {
    }

    /**
     * Builds the string from the last character to the first, e.g. "abc" gives "cba"; s must not
     * be null.
     */
    public static String reverse(String s) {
        String result = "";

        for (int i = s.length() - 1; i >= 0; i--) {
            result = result + s.charAt(i);
        }

        return result;
    }

    /**
     * -1 means there was no context or the package lookup failed.
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;
        if (context != null) {
            context = context.getApplicationContext();
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger.error(TAG, e.toString());
            }
        }

        return versionCode;
    }

    /**
     * Reads only the first line of the raw resource whose id comes from
     * InterceptCallback.getRawResourceId and caches it in cid. With a null context the cached
     * value is returned as is. An empty resource makes readLine return null, so the next call
     * reads again.
     */
    public static String readCid(Context context) {

        if (TextUtils.isEmpty(cid) && context != null) {

            context = context.getApplicationContext();

            try {
                InputStream inputStream = context.getResources().openRawResource(
                        InterceptCallback.getRawResourceId(context, "hao123cid"));
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));

                cid = reader.readLine();

                reader.close();
                inputStream.close();

            } catch (UnsupportedEncodingException e) {
                AppLogger.error(TAG, e.toString());
            } catch (IOException e) {
                AppLogger.error(TAG, e.toString());
            }
        }

        return cid;
    }

    /**
     * Resolution order is the memory cache, then the tn preference, then readCid. The readCid
     * value is written back to preferences so a later process finds it there. A null context
     * returns "" unless a channel is already cached.
     */
    public static String getChannel(Context context) {

        if (TextUtils.isEmpty(channel)) {
            if (context == null) {
                return "";
            }
            context = context.getApplicationContext();

            channel = ConfigStore
                    .getInstance(context)
                    .getTnValue(
                            "pref_tn_config_value", "");
            if (TextUtils.isEmpty(channel)) {
                channel = AppUtils.readCid(context);
                ConfigStore
                        .getInstance(context)
                        .putTnValue("pref_tn_config_value",
                                channel);
            }
        }

        return channel;
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false without a context, a
     * manager or a network list.
     */
    public static boolean isNetworkConnected(Context context) {

        boolean ret = false;

        if (context == null) {
            return ret;
        }

        ConnectivityManager
                connectivityManager =
                (ConnectivityManager) context.getApplicationContext().
                        getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (NetworkInfo networkInfo : networkInfos) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        ret = true;
                        break;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Finds this process's name by matching myPid against the running processes. It falls back to
     * the fixed default when the context is null or no entry matches, and an
     * IndexOutOfBoundsException during iteration also keeps the default.
     */
    public static String getProcessName(Context ctx) {

        String s = "com.baidu.hao123";

        if (ctx == null) {
            return s;
        }

        ctx = ctx.getApplicationContext();
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager)
                ctx.getSystemService(ctx.ACTIVITY_SERVICE);

        try {
            for (android.app.ActivityManager.RunningAppProcessInfo appProcessInfo
                    : activityManager.getRunningAppProcesses()) {
                if (appProcessInfo.pid != pid) {
                    continue;
                }
                s = appProcessInfo.processName;
                break;
            }
        } catch (IndexOutOfBoundsException e) {
        }

        return s;
    }

}
