package com.bralaren.framework.manager;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralaren.framework.BaseApplication;

/**
 * Applies a resource in the current theme. Callers pass the default theme's id; for another theme
 * the resource of the same type named "&lt;theme&gt;_&lt;name&gt;" is used when it exists.
 */
public class ThemeHelper {

    /** The id of the themed variant of resId, or resId itself. */
    private static int resolve(int resId) {
        String theme = ThemeManager.get().getTheme();
        // No lookup for a 0 id or for the default theme, since those resources are used as named.
        if (resId == 0 || theme == null || ThemeManager.THEME_DEFAULT.equals(theme)) {
            return resId;
        }
        try {
            Resources res = BaseApplication.get().getResources();
            // For example, theme "night" and drawable "bg_main" look up the drawable
            // "night_bg_main" in the same package.
            int id = res.getIdentifier(theme + "_" + res.getResourceEntryName(resId),
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            // getIdentifier returns 0 when no themed variant exists, so the default resource is
            // used.
            return id != 0 ? id : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public static void setBackgroundResourceID(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resolve(resId));
        }
    }

    public static void setTextColor(TextView view, int colorResId) {
        // A 0 id leaves the color unchanged, whereas setBackgroundResourceID passes 0 through and
        // clears the background.
        if (view != null && colorResId != 0) {
            // getColorStateList accepts either a plain color or a selector.
            view.setTextColor(BaseApplication.get().getResources().getColorStateList(resolve(colorResId)));
        }
    }

    public static void setImageDrawable(ImageView view, int drawableResId) {
        if (view != null) {
            view.setImageResource(resolve(drawableResId));
        }
    }

    /** The color value, or 0 when the id is 0 or not found. */
    public static int getResourceColor(int colorResId) {
        if (colorResId == 0) {
            return 0;
        }
        try {
            // getColor throws NotFoundException for an unknown id, and this returns 0 instead.
            return BaseApplication.get().getResources().getColor(resolve(colorResId));
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
