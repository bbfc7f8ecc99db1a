/*
 * Stand-in for the outside share SDK's error type (com.baidu.cloudsdk.BaiduException).
 */
package com.baidu.cloudsdk;

public class BaiduException extends Exception {
    public BaiduException(String message) {
        super(message);
    }
}
