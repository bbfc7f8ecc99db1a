/*
 * Stand-in for the outside sign-in SDK's sign-in result listener
 * (com.baidu.sapi2.shell.listener.AuthorizationListener), a class the app extends.
 */
package com.baidu.sapi2.shell.listener;

public abstract class AuthorizationListener {
    public abstract void onSuccess();

    public abstract void onFailed(int errorCode, String errorMsg);
}
