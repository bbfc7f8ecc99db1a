/*
 * Stand-in for the outside sign-in SDK's response type (com.baidu.sapi2.shell.response.SapiResponse);
 * the app uses it only as a type.
 */
package com.baidu.sapi2.shell.response;

public class SapiResponse {
}
