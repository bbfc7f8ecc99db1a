/*
 * Stand-in for the outside update SDK's RecommandAppInfo (com.baidu.clientupdate.appinfo.RecommandAppInfo); the app uses it
 * only as a parameter type and the stand-in passes null.
 */
package com.baidu.clientupdate.appinfo;

public class RecommandAppInfo {
}
