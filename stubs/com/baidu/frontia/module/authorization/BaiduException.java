/*
 * Stand-in for the outside social SDK's error type (com.baidu.frontia.module.authorization.BaiduException).
 */
package com.baidu.frontia.module.authorization;

public class BaiduException extends Exception {

    private final int errorCode;

    public BaiduException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
