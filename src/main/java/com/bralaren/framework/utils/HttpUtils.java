/*
 * Answers connectivity questions from the platform's active-network record and prepares HTTP
 * connections. Each network query fetches that record through getActiveNetwork and treats null as
 * no network, so nothing is kept between calls. The connection factory only opens and configures
 * the connection object; the caller still connects, sends and reads.
 */
package com.bralaren.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bralaren.framework.net.NetType;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Network state and connection helpers.
 */
public class HttpUtils {

    /**
     * Null when the connectivity service is unavailable or no network is active; every caller
     * checks for that null first.
     */
    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetWorkConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetWork2G(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Connection state is not checked here, so an active mobile network with a listed subtype
        // counts even while it is still connecting.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            default:
                return false;
        }
    }

    public static NetType getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return NetType.None;
        }
        // Any connected type other than Wi-Fi, Ethernet included, is reported as Mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.Wifi : NetType.Mobile;
    }

    /**
     * MIME type by file name, application/octet-stream when unknown.
     */
    public static String getContentType(String fileName) {
        // The guess comes from the name's extension alone; the file's contents are never read.
        String type = URLConnection.guessContentTypeFromName(fileName);
        return type != null ? type : "application/octet-stream";
    }

    /**
     * A byte-stream connection, for downloads.
     */
    public static HttpURLConnection createHttpConnection(String url) throws IOException {
        // Stream mode, so the server is asked for the body uncompressed.
        return createHttpConnection(url, true);
    }

    /**
     * Text responses may come gzip-compressed (the task inflates them); byte streams come as stored.
     */
    public static HttpURLConnection createHttpConnection(String url, boolean isStream) throws IOException {
        // openConnection does not contact the server yet, so the caller can still set method,
        // headers and timeouts; a malformed URL throws here, and a scheme whose connection is not
        // an HttpURLConnection fails the cast.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Keeps any installed response cache from answering the request.
        conn.setUseCaches(false);
        // Setting Accept-Encoding explicitly stops HttpURLConnection from inflating gzip by
        // itself; identity keeps downloaded bytes and Content-Length as stored.
        conn.setRequestProperty("Accept-Encoding", isStream ? "identity" : "gzip");
        return conn;
    }
}
