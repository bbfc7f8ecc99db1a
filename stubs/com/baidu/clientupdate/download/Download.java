/*
 * Stand-in for the outside update SDK's download record (com.baidu.clientupdate.download.Download),
 * sent as the "download" extra of its broadcasts.
 */
package com.baidu.clientupdate.download;

import java.io.Serializable;

public class Download implements Serializable {
    /** The app's package name and the file URL: "package url". */
    public String mSourceKey;
    /** Where the file is saved. */
    public String mSavedPath;
    public DownloadState mState = DownloadState.DOWNLOADING;

    public DownloadState getState() {
        return mState;
    }
}
