/*
 * Maps animation resource names to the int IDs that Android resource calls take; Java code only
 * passes these numbers around, and each one is resolved at run time against the packaged resource
 * table, so every value must match that table.
 */
package com.bralaren.framework;

public final class R$anim {
    public static final int activity_bottom_in = 0x7f040000;
    public static final int activity_bottom_out = 0x7f040001;
    public static final int activity_close_enter = 0x7f040002;
    public static final int activity_close_exit = 0x7f040003;
    public static final int activity_none = 0x7f040004;
    public static final int activity_open_enter = 0x7f040005;
    public static final int activity_open_exit = 0x7f040006;
    public static final int activity_top_in = 0x7f040007;
    public static final int activity_top_out = 0x7f040008;
    public static final int anim_alpha = 0x7f040009;
    public static final int anim_animationlist = 0x7f04000a;
    public static final int anim_rotate = 0x7f04000b;
    public static final int anim_rotateview = 0x7f04000c;
    public static final int anim_scale = 0x7f04000d;
    public static final int anim_translate = 0x7f04000e;
    /**
     * IDs jump from 0x7f04000e to 0x7f040013 here, so no code may derive one animation ID from
     * another by arithmetic.
     */
    public static final int dialog_enter = 0x7f040013;
    public static final int dialog_exit = 0x7f040014;
}
