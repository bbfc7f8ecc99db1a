/*
 * The HTTP method of a request: GET, POST, PUT or DELETE.
 */
package com.bralaren.framework.net.http;

public enum HttpType {
    Get, Post, Put, Delete
}
