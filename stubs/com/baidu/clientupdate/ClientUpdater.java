/*
 * Stand-in for the outside update SDK (com.baidu.clientupdate.ClientUpdater). checkUpdate asks the
 * API stand-in over HTTP (form key "update" posted to the app's API address, ApiUrls.apiUrl; its
 * value is a query of the installed versioncode/versionname and the settings below) for the latest
 * version, {"update":{"vcode":int,"vname":..,"changelog":..,"downurl":..}}, and compares it with the
 * installed version code. startDownload fetches downurl and sends the progress and status as local
 * broadcasts (LocalBroadcastManager).
 */
package com.baidu.clientupdate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;
import com.baidu.hao123tejia.app.config.ApiUrls;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class ClientUpdater {

    private static ClientUpdater instance;

    private Context context;
    /** What the app set, by name, e.g. "osname" -> "jinritejia", "usersa" -> "true". */
    public final Map<String, String> settings = new LinkedHashMap<String, String>();

    public static synchronized ClientUpdater getInstance(Context context) {
        if (instance == null) {
            instance = new ClientUpdater();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setUseCFG(boolean use) {
        settings.put("usecfg", String.valueOf(use));
    }

    public void setUseRSA(boolean use) {
        settings.put("usersa", String.valueOf(use));
    }

    public void setDownloadPublicKey(boolean download) {
        settings.put("downloadpublickey", String.valueOf(download));
    }

    public void setOsName(String name) {
        settings.put("osname", name);
    }

    public void setTypeId(String typeId) {
        settings.put("typeid", typeId);
    }

    public void setFrom(String from) {
        settings.put("from", from);
    }

    public void setOsBranch(String branch) {
        settings.put("osbranch", branch);
    }

    /** The first-run time, already URL-encoded by the app. */
    public void setTime(String time) {
        settings.put("time", time);
    }

    /** Answers on a thread of its own through the callback. */
    public void checkUpdate(final IClientUpdaterCallback callback) {
        new Thread(() -> {
            try {
                PackageInfo installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                StringBuilder query = new StringBuilder("versioncode=" + installed.versionCode + "&versionname="
                        + installed.versionName);
                for (Map.Entry<String, String> setting : settings.entrySet()) {
                    query.append('&').append(setting.getKey()).append('=').append(setting.getValue());
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(ApiUrls.apiUrl).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(("update=" + URLEncoder.encode(query.toString(), "utf-8")).getBytes("utf-8"));
                }
                JSONObject answer;
                try (InputStream in = conn.getInputStream()) {
                    answer = new JSONObject(new String(in.readAllBytes(), "utf-8"));
                }
                JSONObject latest = answer.optJSONObject("update");
                if (latest == null) {
                    callback.onError(answer);
                    return;
                }
                ClientUpdateInfo info = new ClientUpdateInfo();
                info.mVercode = latest.optString("vcode");
                info.mVername = latest.optString("vname");
                info.mChangelog = latest.optString("changelog");
                info.mDownurl = latest.optString("downurl");
                info.mStatus = latest.optInt("vcode") > installed.versionCode ? "1" : "0";
                callback.onCompleted(info, null, null, null);
            } catch (Exception e) {
                JSONObject error = new JSONObject();
                try {
                    error.put("exception", e.toString());
                } catch (Exception ignored) {
                }
                callback.onException(error);
            }
        }).start();
    }

    /**
     * Downloads info.mDownurl on the calling thread into dir (default: the cache's "apk" folder)
     * as fileName (default: "<vername>.apk"), broadcasting PROGRESS_CHANGE (extra "progress",
     * 0-100) while it runs and STATUS_CHANGE (FINISH or FAILED) at the end, each with the
     * "download" extra.
     */
    public void startDownload(ClientUpdateInfo info, String dir, String fileName) {
        Download download = new Download();
        download.mSourceKey = context.getPackageName() + " " + info.mDownurl;
        File file = new File(dir != null ? dir : new File(context.getCacheDir(), "apk").getPath(),
                fileName != null ? fileName : info.mVername + ".apk");
        download.mSavedPath = file.getPath();
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(info.mDownurl).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            long total = conn.getContentLengthLong();
            long done = 0;
            int shown = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != shown) {
                        shown = progress;
                        send("com.baidu.clientupdate.download.PROGRESS_CHANGE", download, progress);
                    }
                }
            }
            download.mState = DownloadState.FINISH;
        } catch (IOException e) {
            file.delete();
            download.mState = DownloadState.FAILED;
        }
        send("com.baidu.clientupdate.download.STATUS_CHANGE", download, 100);
    }

    private void send(String action, Download download, int progress) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent(action).putExtra("download", download).putExtra("progress", progress));
    }
}
