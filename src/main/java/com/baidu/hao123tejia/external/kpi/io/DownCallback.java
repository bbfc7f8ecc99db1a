package com.baidu.hao123tejia.external.kpi.io;

/**
 * Result of HttpPool.submitDown, on the submitting thread: the saved path, a failure text, or the
 * bytes received so far.
 */
public interface DownCallback {
    void onload(String filePath);

    void onFailed(String msg);

    /**
     * len is the running total, not the size of one chunk.
     */
    void onUpdate(int len);
}
