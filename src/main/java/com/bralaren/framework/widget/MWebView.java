package com.bralaren.framework.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Web view with scripts on, a switch for loading pictures, and page file pickers answered through
 * the hosting activity (which hands its result to handlerActivityResultForFileChooser).
 */
public class MWebView extends com.bralaren.framework.widget.base.MWebView {

    /** Request code of the file picker started for a page. */
    public static final int REQUEST_FILE_CHOOSER = 0x5EB;

    /**
     * The callback of the page waiting for a picker. There is at most one at a time, and it is
     * null when none is open.
     */
    private ValueCallback<Uri[]> mFileCallback;

    public MWebView(Context context) {
        super(context);
        initializeWebView();
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeWebView();
    }

    public MWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeWebView();
    }

    /**
     * Runs from every constructor, after the super constructor.
     */
    protected void initializeWebView() {
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback,
                    FileChooserParams params) {
                // Only an activity can start the picker for a result. Returning false tells the
                // web view this callback will not be answered.
                if (!(getContext() instanceof Activity)) {
                    return false;
                }
                // A picker still pending is answered with null (cancelled) first, so the earlier
                // page is not left waiting forever.
                if (mFileCallback != null) {
                    mFileCallback.onReceiveValue(null);
                }
                mFileCallback = callback;
                try {
                    ((Activity) getContext()).startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    // No app takes the picker intent. The callback is dropped because returning
                    // false means it must not be called later.
                    mFileCallback = null;
                    return false;
                }
                return true;
            }
        });
    }

    /** Passes a file picker result back to the page that asked for it. */
    public void handlerActivityResultForFileChooser(int requestCode, int resultCode, Intent data) {
        // Other request codes are left to the activity. The callback is cleared after one answer,
        // so a repeated result does nothing.
        if (requestCode == REQUEST_FILE_CHOOSER && mFileCallback != null) {
            // parseResult gives null for a cancelled picker, which the page reads as no file
            // chosen.
            mFileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            mFileCallback = null;
        }
    }

    /** Whether pictures of a page are loaded along with it. */
    public void setDownloadPicOnLoad(boolean download) {
        // Both flags are set together. false stops all picture loading, and true also lifts a
        // network-image block left by an earlier call.
        getSettings().setLoadsImagesAutomatically(download);
        getSettings().setBlockNetworkImage(!download);
    }

    /**
     * Hands a download the page starts to the activity, which opens the link with whatever app
     * takes it.
     */
    public static class MDownloadListener implements DownloadListener {

        private final Activity mActivity;

        /**
         * Only the activity is kept.
         */
        public MDownloadListener(MWebView webView, Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength) {
            try {
                // The file is not fetched by this view. With no app to open the link, the download
                // is only logged.
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
