/*
 * Holds style resource IDs, prefix 0x7f0a, for activity transition, base theme, dialog, dropdown
 * list and popup menu styles.
 */
package com.bralaren.framework;

public final class R$style {
    public static final int ActivityAnimation = 0x7f0a0005;
    public static final int ActivityAnimationFromBottom = 0x7f0a0006;
    public static final int ActivityAnimationFromTop = 0x7f0a0007;
    public static final int ActivityAnimationSimple = 0x7f0a0008;
    public static final int AppBaseTheme = 0x7f0a000a;
    public static final int DialogStyle = 0x7f0a0015;
    /**
     * MDialogStyle and MDialogStyleAnim are consecutive, 0x7f0a001c and 0x7f0a001d, as are the two
     * Transparent dialog styles at 0x7f0a002a and 0x7f0a002b.
     */
    public static final int MDialogStyle = 0x7f0a001c;
    public static final int MDialogStyleAnim = 0x7f0a001d;
    public static final int TransparentDialogStyle = 0x7f0a002a;
    public static final int TransparentNoAnimDialogStyle = 0x7f0a002b;
    public static final int WidgetDropdownList = 0x7f0a002c;
    public static final int WidgetDropdownListItem = 0x7f0a002d;
    public static final int WidgetPopupMenu = 0x7f0a002e;
    public static final int WidgetPopupMenuItem = 0x7f0a002f;
}
