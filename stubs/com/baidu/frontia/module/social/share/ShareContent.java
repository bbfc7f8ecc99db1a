/*
 * Stand-in for the outside social SDK's share content (com.baidu.frontia.module.social.share.ShareContent):
 * the share stand-in's content plus the extra values this SDK takes.
 */
package com.baidu.frontia.module.social.share;

import android.location.Location;

/**
 * Adds e-mail bodies, a location, compress quality, WX media bytes or path and QQ flag and request
 * types, each stored as given.
 */
public class ShareContent extends com.baidu.cloudsdk.social.share.ShareContent {
    public String emailHtmlBody;
    public String emailPlainBody;
    public Location location;
    public int compressDataQuality;
    public byte[] wxMediaContent;
    public String wxMediaContentPath;
    public int qqFlagType;
    public int qqRequestType;

    public void setEmailBody(String htmlBody, String plainBody) {
        emailHtmlBody = htmlBody;
        emailPlainBody = plainBody;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setCompressDataQuality(int quality) {
        compressDataQuality = quality;
    }

    public void setWXMediaContent(byte[] content) {
        wxMediaContent = content;
    }

    public void setWXMediaContentPath(String path) {
        wxMediaContentPath = path;
    }

    public void setQQFlagType(int type) {
        qqFlagType = type;
    }

    public void setQQRequestType(int type) {
        qqRequestType = type;
    }
}
