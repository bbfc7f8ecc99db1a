/*
 * Stand-in for the outside social SDK's account types (com.baidu.frontia.module.authorization.core.MediaType).
 */
package com.baidu.frontia.module.authorization.core;

public enum MediaType {
    BAIDU
}
