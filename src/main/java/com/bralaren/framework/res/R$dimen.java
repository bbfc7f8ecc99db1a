/*
 * Integer identifiers for dimension resources, held as compile-time constants that javac inlines
 * into every class reading them. The eight fontsize_ entries run consecutively from 0x7f06000c to
 * 0x7f060013, and the sizes in their names are not stored anywhere in this code.
 */
package com.bralaren.framework.res;

/**
 * Wrapper class for resource-related constants
 */
public final class R$dimen {

    public static final int widget_webview_toolbar_height = 0x7f060000;
    public static final int fontsize_12sp = 0x7f06000c;
    public static final int fontsize_14sp = 0x7f06000d;
    public static final int fontsize_16sp = 0x7f06000e;
    public static final int fontsize_18sp = 0x7f06000f;
    public static final int fontsize_20sp = 0x7f060010;
    public static final int fontsize_22sp = 0x7f060011;
    public static final int fontsize_24sp = 0x7f060012;
    public static final int fontsize_26sp = 0x7f060013;
    public static final int widget_bucket_padding = 0x7f060038;
    public static final int widget_bucket_space = 0x7f060039;
    public static final int widget_album_space = 0x7f060037;
}
