/*
 * Holds int IDs with the 0x7f09 prefix used as view IDs and other identifiers; every value in this
 * class is distinct, so comparing two of them by number is enough to tell which name was meant.
 */
package com.bralaren.framework;

public final class R$id {
    /**
     * MINIMUM_MAXIMAL and ZERO_MAXIMAL follow the same ID scheme as the lowercase names, at
     * 0x7f090016 and 0x7f090017.
     */
    public static final int MINIMUM_MAXIMAL = 0x7f090016;
    public static final int ZERO_MAXIMAL = 0x7f090017;
    /**
     * 0x7f090000 through 0x7f090009 go to auto_focus, decode and its two outcomes,
     * dragsort_gridview_tag, launch_product_query, quit, restart_preview, return_scan_result and
     * selected_view.
     */
    public static final int auto_focus = 0x7f090000;
    /**
     * bottom, center and its variants, clip_, fill and its variants, left, right and top take
     * 0x7f09000a to 0x7f090015, a block of 12 numbered in alphabetical order.
     */
    public static final int bottom = 0x7f09000a;
    public static final int center = 0x7f09000b;
    public static final int center_horizontal = 0x7f09000c;
    public static final int center_vertical = 0x7f09000d;
    public static final int clickRemove = 0x7f090018;
    public static final int clip_horizontal = 0x7f09000e;
    public static final int clip_vertical = 0x7f09000f;
    public static final int decode = 0x7f090001;
    public static final int decode_failed = 0x7f090002;
    public static final int decode_succeeded = 0x7f090003;
    public static final int dragsort_gridview_tag = 0x7f090004;
    public static final int fill = 0x7f090010;
    public static final int fill_horizontal = 0x7f090011;
    public static final int fill_vertical = 0x7f090012;
    public static final int flingRemove = 0x7f090019;
    public static final int fullscreen = 0x7f09001e;
    public static final int launch_product_query = 0x7f090005;
    public static final int left = 0x7f090013;
    /**
     * loadingbar_prg and loadingbar_txt are consecutive, 0x7f0900a1 and 0x7f0900a2, and the four
     * pull_to_refresh_ IDs follow at 0x7f0900a3 to 0x7f0900a6 in the reverse of their listed
     * order.
     */
    public static final int loadingbar_prg = 0x7f0900a1;
    public static final int loadingbar_txt = 0x7f0900a2;
    public static final int margin = 0x7f09001f;
    public static final int onDown = 0x7f09001a;
    public static final int onLongPress = 0x7f09001b;
    public static final int onMove = 0x7f09001c;
    public static final int pull_to_refresh_image = 0x7f0900a6;
    public static final int pull_to_refresh_loadall = 0x7f0900a5;
    public static final int pull_to_refresh_progress = 0x7f0900a4;
    public static final int pull_to_refresh_text = 0x7f0900a3;
    public static final int quit = 0x7f090006;
    public static final int radial = 0x7f09001d;
    public static final int restart_preview = 0x7f090007;
    public static final int return_scan_result = 0x7f090008;
    public static final int right = 0x7f090014;
    public static final int selected_view = 0x7f090009;
    public static final int top = 0x7f090015;
    public static final int tvcontent = 0x7f090038;
    /**
     * zoomimagelayout_viewpager is 0x7f09013e and the zoomimageview_ IDs are 0x7f09013f and
     * 0x7f090140, so the imageview ID comes before the floatlayer ID in value even though it is
     * listed after.
     */
    public static final int zoomimagelayout_viewpager = 0x7f09013e;
    public static final int zoomimageview_floatlayer = 0x7f090140;
    public static final int zoomimageview_imageview = 0x7f09013f;
}
