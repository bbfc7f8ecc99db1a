package com.baidu.hao123tejia;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix, not app code: under Robolectric (SDK 35) an activity started through the SDK's
 * LocalActivityManager (the main screen's tab group) fails in ActivityThread.performLaunchActivity
 * on this check; no activity here is an SDK-sandbox one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        // Every intent counts as an ordinary activity intent, so launching takes the usual path.
        return false;
    }
}
