package com.bralaren.framework.service;

/**
 * A file to download from url to filePath, with the listener told of its progress and end.
 */
public class DownloadTask {

    /**
     * The file path is the service's key, so there is at most one download per file.
     */
    private final String url;
    private final String filePath;
    private final IDownloadCallBack callback;

    /**
     * callback may be null, and the service then reports nothing.
     */
    public DownloadTask(String url, String filePath, IDownloadCallBack callback) {
        this.url = url;
        this.filePath = filePath;
        this.callback = callback;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public IDownloadCallBack getCallback() {
        return callback;
    }
}
