/*
 * Callbacks for a download's start, percent progress, and success or error with a result string.
 */
package com.baidu.hao123.union.http;

/**
 * Download status listener.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int percent);

    void onError(String result);

    void onSuccess(String result);
}
