package com.baidu.hao123.union;

import android.content.Context;

/**
 * Resource look-ups for the union library, which has no R of its own: by name in the host app.
 */
public final class InterceptCallback {

    /**
     * Id of the host app's raw resource with this name, 0 when there is none.
     */
    public static int getRawResourceId(Context context, String name) {
        // The name has no file extension, e.g. "intro" for res/raw/intro.mp3.
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
