package com.baidu.hao123tejia.external.kpi.io;

import android.content.Context;

import com.baidu.hao123tejia.external.kpi.KPICommit.LogCallback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

/**
 * Runs HttpRunnables on background executors: log uploads one at a time, downloads two at a time.
 * Call from a Looper thread: the results come back on it.
 */
public class HttpPool {

    private static final HttpPool INSTANCE = new HttpPool();

    private final ExecutorService logExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService downExecutor = Executors.newFixedThreadPool(2);
    private Context mContext;

    public static HttpPool getInstance(Context context) {
        // Each call replaces the stored context; a task takes the one current when it is
        // submitted.
        INSTANCE.mContext = context.getApplicationContext();
        return INSTANCE;
    }

    public void submitLog(String url, ArrayList<NameValuePair> params, LogCallback callback) {
        // A new HttpRunnable per request, so no state carries over between requests.
        HttpRunnable runnable = new HttpRunnable(mContext);
        runnable.makeLogRunnable(url, params, callback);
        logExecutor.execute(runnable);
    }

    public void submitDown(String url, String folder, String fileName, DownCallback callback) {
        HttpRunnable runnable = new HttpRunnable(mContext);
        // Each download gets its own HttpDownloader, so the two parallel downloads never share a
        // progress handler.
        runnable.makeDownRunnable(url, folder, fileName, callback, new HttpDownloader());
        downExecutor.execute(runnable);
    }
}
