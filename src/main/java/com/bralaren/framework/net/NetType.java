package com.bralaren.framework.net;

/**
 * Kind of the active network connection.
 */
public enum NetType {
    /**
     * None when no connection is active.
     */
    None, Wifi, Mobile
}
