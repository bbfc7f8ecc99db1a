/*
 * Stand-in for the outside update SDK's RuleInfo (com.baidu.clientupdate.appinfo.RuleInfo); the app uses it
 * only as a parameter type and the stand-in passes null.
 */
package com.baidu.clientupdate.appinfo;

public class RuleInfo {
}
