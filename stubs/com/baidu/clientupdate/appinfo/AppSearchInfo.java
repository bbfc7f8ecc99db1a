/*
 * Stand-in for the outside update SDK's AppSearchInfo (com.baidu.clientupdate.appinfo.AppSearchInfo); the app uses it
 * only as a parameter type and the stand-in passes null.
 */
package com.baidu.clientupdate.appinfo;

public class AppSearchInfo {
}
