/*
 * Holds drawable resource IDs with the 0x7f02 prefix: default images named for loading, error and
 * tap-to-load states, and widget images that come in plain and night_ variants. Java code keeps
 * only these ints; the images themselves come from the resource table at run time.
 */
package com.bralaren.framework;

public final class R$drawable {
    /**
     * default_ and default_small_ each have error and loading entries; default_tapload has no
     * small form in this class.
     */
    public static final int default_error = 0x7f020079;
    public static final int default_loading = 0x7f02007a;
    public static final int default_small_error = 0x7f02007f;
    public static final int default_small_loading = 0x7f020080;
    public static final int default_tapload = 0x7f020081;
    /**
     * Every night_ entry here has a widget_ entry with the same remaining name, e.g.
     * night_widget_webview_toolbar_bg and widget_webview_toolbar_bg; the reverse does not hold,
     * since widget_dialog_bg and the dropdownlist, mwheelview and pulltorefresh arrow images have
     * no night_ form.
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
    /**
     * The loadingbar and pulltorefresh prg_overly images are among those with night_ twins, and
     * loadingbar also has a _d variant in both sets.
     */
    public static final int widget_loadingbar_prg_overly = 0x7f0200e7;
    public static final int widget_loadingbar_prg_overly_d = 0x7f0200e8;
    public static final int widget_mwheelview_bg = 0x7f0200fb;
    public static final int widget_mwheelview_val = 0x7f0200fc;
    public static final int widget_pagerslidingtabstrip_background_tab = 0x7f0200fd;
    public static final int widget_pulltorefresh_down_arrow = 0x7f0200fe;
    public static final int widget_pulltorefresh_prg_overly = 0x7f0200ff;
    public static final int widget_pulltorefresh_up_arrow = 0x7f020100;
    /**
     * The webview toolbar backward, forward and refresh images each come as three IDs, plain,
     * _normal and _press, in both the widget_ and night_ sets, 18 in all.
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
