package com.bralaren.framework.net.http;

/**
 * Response handling of a request: parsed text (the default) or raw bytes kept unparsed.
 */
public enum GetType {
    TEXT, BYTES
}
