package com.baidu.hao123tejia.util;

import android.text.TextUtils;

/**
 * Turns category names into the parts of statistics event names ("class_" + name and the like).
 */
public class StatNameUtils {

    /** The stat name of a category given by its display name. */
    public static String getStatName(String name) {
        return format(name);
    }

    /** The name without spaces or separators; "" for none. */
    public static String format(String name) {
        // Drops runs of whitespace and _ / | , ; : so "Men_Shoes / Bags" gives "MenShoesBags".
        return TextUtils.isEmpty(name) ? "" : name.replaceAll("[\\s_/|,;:]+", "");
    }
}
