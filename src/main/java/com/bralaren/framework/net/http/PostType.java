package com.bralaren.framework.net.http;

/**
 * Body format of a POST: url-encoded form, multipart with boundary, or raw byte parts.
 */
public enum PostType {
    TEXT, MULTIPART, BYTES
}
