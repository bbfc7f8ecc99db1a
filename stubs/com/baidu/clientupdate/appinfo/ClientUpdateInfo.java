/*
 * Stand-in for the outside update SDK's check result (com.baidu.clientupdate.appinfo.ClientUpdateInfo).
 */
package com.baidu.clientupdate.appinfo;

import java.io.Serializable;

public class ClientUpdateInfo implements Serializable {
    /** "1" when the latest version is newer than the installed one, else "0". */
    public String mStatus;
    public String mVercode;
    public String mVername;
    public String mChangelog;
    public String mDownurl;

    @Override
    public String toString() {
        return "ClientUpdateInfo{status=" + mStatus + ", vercode=" + mVercode + ", vername=" + mVername
                + ", downurl=" + mDownurl + ", changelog=" + mChangelog + "}";
    }
}
