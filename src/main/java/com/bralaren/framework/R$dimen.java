/*
 * Holds dimension resource IDs, prefix 0x7f06, for font sizes and widget spacing whose actual
 * sizes Android resolves at run time.
 */
package com.bralaren.framework;

public final class R$dimen {

    public static final int fontsize_12sp = 0x7f06000c;
    public static final int fontsize_14sp = 0x7f06000d;
    public static final int fontsize_16sp = 0x7f06000e;
    public static final int fontsize_18sp = 0x7f06000f;
    public static final int fontsize_20sp = 0x7f060010;
    public static final int fontsize_22sp = 0x7f060011;
    public static final int fontsize_24sp = 0x7f060012;
    public static final int fontsize_26sp = 0x7f060013;
    public static final int widget_album_space = 0x7f060037;
    public static final int widget_bucket_padding = 0x7f060038;
    public static final int widget_bucket_space = 0x7f060039;
    /**
     * widget_webview_toolbar_height has the lowest value, 0x7f060000, though it is listed last;
     * the list is ordered by name.
     */
    public static final int widget_webview_toolbar_height = 0x7f060000;
}
