package com.bralaren.framework.res;

/**
 * Wrapper class for resource-related constants
 */
public final class R$raw {
    /**
     * Raw resource id with type byte 0x05. beep is the only entry here.
     */
    public static final int beep = 0x7f050000;
}
