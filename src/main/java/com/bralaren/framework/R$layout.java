/*
 * Holds layout resource IDs, prefix 0x7f03, for inflating the photo chooser, the pull-to-refresh
 * header and footer, and widget views such as the loading bar, dialog, popup menu, webview toolbar
 * and zoom image screens.
 */
package com.bralaren.framework;

public final class R$layout {
    public static final int photochooser_compress = 0x7f03002f;
    public static final int pull_to_refresh_footer = 0x7f030030;
    public static final int pull_to_refresh_header = 0x7f030031;
    public static final int widget_album_griditem = 0x7f03005e;
    public static final int widget_bucket_griditem = 0x7f030060;
    public static final int widget_loadingbar = 0x7f030062;
    public static final int widget_mdialog = 0x7f030065;
    public static final int widget_popupmenu_listitem = 0x7f030066;
    public static final int widget_popupmenu_listview = 0x7f030067;
    public static final int widget_webview_toolbar = 0x7f030069;
    public static final int widget_zoomimagelayout = 0x7f03006a;
    public static final int widget_zoomimageview = 0x7f03006b;
}
