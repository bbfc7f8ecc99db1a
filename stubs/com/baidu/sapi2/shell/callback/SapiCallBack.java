/*
 * Stand-in for the outside sign-in SDK's result callback (com.baidu.sapi2.shell.callback.SapiCallBack).
 */
package com.baidu.sapi2.shell.callback;

public interface SapiCallBack<T> {
    void onNetworkFailed();

    void onSuccess(T response);

    void onSystemError(int errorCode);
}
