/*
 * Stand-in for the outside share SDK's share content (com.baidu.cloudsdk.social.share.ShareContent):
 * a plain holder.
 */
package com.baidu.cloudsdk.social.share;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Plain holder for a share's title, text, link, image URI or bitmap and a WX media-object type;
 * each setter only stores its value.
 */
public class ShareContent {
    private String title;
    private String content;
    private String linkUrl;
    private Uri imageUri;
    private Bitmap imageData;
    private int wxMediaObjectType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public int getWXMediaObjectType() {
        return wxMediaObjectType;
    }

    public void setWXMediaObjectType(int type) {
        wxMediaObjectType = type;
    }
}
