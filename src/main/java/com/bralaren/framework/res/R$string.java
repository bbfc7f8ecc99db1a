/*
 * Integer identifiers for string resources, held as compile-time constants that javac copies into
 * each reading class, so a changed value needs those classes recompiled. Every value begins with
 * 0x7f07 and each is distinct.
 */
package com.bralaren.framework.res;

/**
 * Wrapper class for resource-related constants
 */
public final class R$string {
    public static final int photochooser_compressing = 0x7f07008a;
    /**
     * These six labels are consecutive from 0x7f07008e to 0x7f070093, with
     * pull_up_refresh_loadall_label last despite its different prefix.
     */
    public static final int pull_to_refresh_loadmore_label = 0x7f07008e;
    public static final int pull_to_refresh_pulldown_label = 0x7f07008f;
    public static final int pull_to_refresh_pullup_label = 0x7f070090;
    public static final int pull_to_refresh_refreshing_label = 0x7f070091;
    public static final int pull_to_refresh_release_label = 0x7f070092;
    public static final int pull_up_refresh_loadall_label = 0x7f070093;
    public static final int widget_photochooser_album = 0x7f0700cd;
    public static final int widget_photochooser_camera = 0x7f0700ce;
    public static final int widget_photochooser_cancel = 0x7f0700cf;
    public static final int widget_photochooser_delete = 0x7f0700d0;
    public static final int widget_videocontroller_error = 0x7f0700d1;
    public static final int widget_videocontroller_error2 = 0x7f0700d2;
    public static final int widget_videocontroller_loading = 0x7f0700d3;
    public static final int widget_videocontroller_time_init = 0x7f0700d4;
    public static final int widget_videocontroller_time_sep = 0x7f0700d5;
    public static final int zxing_scan_text = 0x7f0700d6;
}
