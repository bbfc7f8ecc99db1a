/*
 * Reads the app version once, when the class loads; it stays "" if AppInfo had no context at that
 * point.
 */
package com.baidu.hao123tejia.app.config;

public class AppVersionHolder {

    public static final String version = AppInfo.getAppVersion();
}
