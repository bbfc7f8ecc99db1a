/*
 * Stand-in for the outside update SDK's download states (com.baidu.clientupdate.download.DownloadState).
 */
package com.baidu.clientupdate.download;

public enum DownloadState {
    DOWNLOADING, FINISH, CANCEL, FAILED
}
