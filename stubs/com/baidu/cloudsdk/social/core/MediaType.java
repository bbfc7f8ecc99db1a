/*
 * Stand-in for the outside share SDK's share targets (com.baidu.cloudsdk.social.core.MediaType);
 * the app passes toString() as the target name.
 */
package com.baidu.cloudsdk.social.core;

public enum MediaType {
    SINAWEIBO, QZONE, QQWEIBO, QQFRIEND, WEIXIN_FRIEND, WEIXIN_TIMELINE, SMS, EMAIL
}
