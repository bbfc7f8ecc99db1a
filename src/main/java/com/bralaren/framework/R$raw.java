/*
 * Holds the ID of one raw resource, beep, with the 0x7f05 prefix.
 */
package com.bralaren.framework;

public final class R$raw {
    public static final int beep = 0x7f050000;
}
