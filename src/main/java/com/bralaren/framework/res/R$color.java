/*
 * Integer identifiers for color resources, held as compile-time constants that javac inlines into
 * each reader, so callers must be recompiled after a value changes. Every value begins with 0x7f08
 * and each is distinct.
 */
package com.bralaren.framework.res;

/**
 * Wrapper class for resource-related constants
 */
public final class R$color {
    /**
     * Each of these four night_ entries has a widget_ entry below with the same remaining name but
     * an unrelated value. The two are tied only by name, so renaming one side breaks that match.
     */
    public static final int night_widget_loadingbar_percent = 0x7f080023;
    public static final int night_widget_pagerslidingtabstrip_background_tab_pressed = 0x7f080024;
    public static final int night_widget_pull_to_refresh_header = 0x7f080025;
    public static final int night_widget_zoomimageview_floatlayer = 0x7f080026;
    public static final int photochooser_compress_fg = 0x7f080029;
    /**
     * The four PieProgressBar colors are consecutive, from 0x7f080033 to 0x7f080036.
     */
    public static final int widget_PieProgressBar_background = 0x7f080033;
    public static final int widget_PieProgressBar_progress = 0x7f080034;
    public static final int widget_PieProgressBar_stroke = 0x7f080035;
    public static final int widget_PieProgressBar_text = 0x7f080036;
    public static final int widget_bucketitem_bg = 0x7f080037;
    public static final int widget_loadingbar_percent = 0x7f08003a;
    public static final int widget_pagerslidingtabstrip_background_tab_pressed = 0x7f080047;
    public static final int widget_pull_to_refresh_header = 0x7f080048;
    /**
     * The nine videocontroller colors form one consecutive run, from 0x7f08004c to 0x7f080054.
     */
    public static final int widget_videocontroller_bg = 0x7f08004c;
    public static final int widget_videocontroller_edge_bg = 0x7f08004d;
    public static final int widget_videocontroller_seekbar_bg = 0x7f08004e;
    public static final int widget_videocontroller_seekbar_bg2 = 0x7f08004f;
    public static final int widget_videocontroller_seekbar_prg = 0x7f080050;
    public static final int widget_videocontroller_time = 0x7f080051;
    public static final int widget_videocontroller_time2 = 0x7f080052;
    public static final int widget_videocontroller_tip = 0x7f080053;
    public static final int widget_videocontroller_title = 0x7f080054;
    public static final int widget_zoomimageview_floatlayer = 0x7f080055;
    /**
     * The four zxing_ colors are consecutive, from 0x7f080057 to 0x7f08005a.
     */
    public static final int zxing_possible_result_points = 0x7f080057;
    public static final int zxing_result_view = 0x7f080058;
    public static final int zxing_viewfinder_laser = 0x7f080059;
    public static final int zxing_viewfinder_mask = 0x7f08005a;
}
