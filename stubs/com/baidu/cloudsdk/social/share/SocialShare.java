/*
 * Stand-in for the outside share SDK's sharer (com.baidu.cloudsdk.social.share.SocialShare). No
 * platform is reached: every share is recorded in SHARES and answered on the main thread, with an
 * error when the content has no link, else completion.
 */
package com.baidu.cloudsdk.social.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SocialShare {

    /** One share as asked. */
    public static class Record {
        public final String mediaType;
        public final ShareContent content;

        public Record(String mediaType, ShareContent content) {
            this.mediaType = mediaType;
            this.content = content;
        }
    }

    /** Every share asked of either share stand-in, oldest first. */
    public static final List<Record> SHARES = Collections.synchronizedList(new ArrayList<Record>());

    private static SocialShare instance;

    private Context context;
    private String clientId;

    public static synchronized SocialShare getInstance(Context context) {
        if (instance == null) {
            instance = new SocialShare();
            instance.context = context;
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void share(final ShareContent content, String mediaType, final IBaiduListener listener, boolean showProgress) {
        SHARES.add(new Record(mediaType, content));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(content.getLinkUrl())) {
                listener.onError(new BaiduException("no link to share"));
            } else {
                listener.onComplete();
            }
        });
    }
}
