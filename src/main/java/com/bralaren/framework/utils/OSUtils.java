/*
 * Compares the running API level with fixed platform versions and closes the soft keyboard of an
 * activity window.
 */
package com.bralaren.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

/**
 * Platform version checks and the soft keyboard.
 */
public class OSUtils {

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Hides the keyboard of the activity's window.
     */
    public static void hideSoftInput(Context context) {
        // Any other context, such as the application context, is ignored because it has no window
        // to take a token from.
        if (context instanceof Activity) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The decor view's token names the whole window, so the keyboard closes whichever view
            // inside holds focus; flag 0 adds no conditions.
            imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
