/*
 * Integer identifiers for animation resources, held as compile-time constants. Because they are
 * compile-time constants, javac copies each value into every class that reads it, so a changed
 * value only takes effect there once that class is recompiled. Every value begins with 0x7f04, and
 * each value is distinct.
 */
package com.bralaren.framework.res;

/**
 * Wrapper class for resource-related constants
 */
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
    public static final int dialog_enter = 0x7f040013;
    public static final int dialog_exit = 0x7f040014;
}
