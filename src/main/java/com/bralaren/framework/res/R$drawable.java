/*
 * Integer identifiers for drawable resources, held as compile-time constants that javac copies
 * into each class that reads them, so those classes must be recompiled after a value changes.
 * Every value begins with 0x7f02 and each is distinct. The entries come as default_ images, night_
 * variants and widget_ images.
 */
package com.bralaren.framework.res;

/**
 * Wrapper class for resource-related constants
 */
public final class R$drawable {
    /**
     * These values are not consecutive: default_loading, 0x7f02007a, is followed by
     * default_small_error at 0x7f02007f.
     */
    public static final int default_error = 0x7f020079;
    public static final int default_loading = 0x7f02007a;
    public static final int default_small_error = 0x7f02007f;
    public static final int default_small_loading = 0x7f020080;
    public static final int default_tapload = 0x7f020081;
    /**
     * Each of these fourteen night_ drawables has a widget_ counterpart with the same remaining
     * name and a different value. For example, night_widget_webview_toolbar_bg is 0x7f0200b8,
     * while widget_webview_toolbar_bg is 0x7f020105.
     */
    public static final int night_widget_loadingbar_prg_overly = 0x7f0200b1;
    public static final int night_widget_loadingbar_prg_overly_d = 0x7f0200b2;
    public static final int night_widget_pagerslidingtabstrip_background_tab = 0x7f0200b3;
    public static final int night_widget_pulltorefresh_prg_overly = 0x7f0200b4;
    public static final int night_widget_webview_toolbar_backward = 0x7f0200b5;
    public static final int night_widget_webview_toolbar_backward_normal = 0x7f0200b6;
    public static final int night_widget_webview_toolbar_backward_press = 0x7f0200b7;
    public static final int night_widget_webview_toolbar_bg = 0x7f0200b8;
    public static final int night_widget_webview_toolbar_forward = 0x7f0200b9;
    public static final int night_widget_webview_toolbar_forward_normal = 0x7f0200ba;
    public static final int night_widget_webview_toolbar_forward_press = 0x7f0200bb;
    public static final int night_widget_webview_toolbar_refresh = 0x7f0200bc;
    public static final int night_widget_webview_toolbar_refresh_normal = 0x7f0200bd;
    public static final int night_widget_webview_toolbar_refresh_press = 0x7f0200be;
    public static final int widget_dialog_bg = 0x7f0200e0;
    public static final int widget_dropdownlist_bg = 0x7f0200e1;
    public static final int widget_dropdownlist_item_bg = 0x7f0200e2;
    public static final int widget_loadingbar_prg_overly = 0x7f0200e7;
    public static final int widget_loadingbar_prg_overly_d = 0x7f0200e8;
    public static final int widget_mwheelview_bg = 0x7f0200fb;
    public static final int widget_mwheelview_val = 0x7f0200fc;
    public static final int widget_pagerslidingtabstrip_background_tab = 0x7f0200fd;
    public static final int widget_pulltorefresh_down_arrow = 0x7f0200fe;
    public static final int widget_pulltorefresh_prg_overly = 0x7f0200ff;
    public static final int widget_pulltorefresh_up_arrow = 0x7f020100;
    /**
     * Each toolbar button has three entries at consecutive values: a base name, then _normal, then
     * _press. For example, backward is 0x7f020102, backward_normal is 0x7f020103 and
     * backward_press is 0x7f020104.
     */
    public static final int widget_webview_toolbar_backward = 0x7f020102;
    public static final int widget_webview_toolbar_backward_normal = 0x7f020103;
    public static final int widget_webview_toolbar_backward_press = 0x7f020104;
    public static final int widget_webview_toolbar_bg = 0x7f020105;
    public static final int widget_webview_toolbar_forward = 0x7f020106;
    public static final int widget_webview_toolbar_forward_normal = 0x7f020107;
    public static final int widget_webview_toolbar_forward_press = 0x7f020108;
    public static final int widget_webview_toolbar_refresh = 0x7f020109;
    public static final int widget_webview_toolbar_refresh_normal = 0x7f02010a;
    public static final int widget_webview_toolbar_refresh_press = 0x7f02010b;
}
