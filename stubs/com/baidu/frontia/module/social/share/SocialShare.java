/*
 * Stand-in for the outside social SDK's sharer (com.baidu.frontia.module.social.share.SocialShare).
 * Shares are recorded with the other share stand-in's (com.baidu.cloudsdk.social.share.SocialShare.SHARES;
 * a share panel is recorded under its theme name) and answered on the main thread: an error when
 * the content has no link, else completion.
 */
package com.baidu.frontia.module.social.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.baidu.cloudsdk.social.share.SocialShare.Record;
import com.baidu.frontia.module.authorization.BaiduException;
import com.baidu.frontia.module.authorization.IBaiduListener;

import java.util.List;

public class SocialShare {

    public enum Theme {
        LIGHT, DARK, NIGHT
    }

    private static final SocialShare INSTANCE = new SocialShare();

    private static final List<Record> SHARES = com.baidu.cloudsdk.social.share.SocialShare.SHARES;

    /** Where a share panel would be shown. */
    public View parentView;

    public static SocialShare getInstance(Context context) {
        return INSTANCE;
    }

    public void setParentView(View parent) {
        parentView = parent;
    }

    public void share(ShareContent content, String mediaType, IBaiduListener listener, boolean showProgress) {
        SHARES.add(new Record(mediaType, content));
        answer(content, listener);
    }

    public void share(ShareContent content, String[] mediaTypes, IBaiduListener listener, boolean showProgress) {
        for (int i = 0; mediaTypes != null && i < mediaTypes.length; i++) {
            SHARES.add(new Record(mediaTypes[i], content));
        }
        answer(content, listener);
    }

    public void show(View view, ShareContent content, Theme theme, IBaiduListener listener) {
        SHARES.add(new Record(theme.toString(), content));
        answer(content, listener);
    }

    private static void answer(final ShareContent content, final IBaiduListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(content.getLinkUrl())) {
                listener.onError(new BaiduException(-1, "no link to share"));
            } else {
                listener.onComplete();
            }
        });
    }
}
