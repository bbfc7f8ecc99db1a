package com.bralaren.framework.net;

import java.net.HttpURLConnection;

/**
 * The hooks a network task calls, in request order, on the main thread.
 */
public interface ICallback<E extends Entity> {

    /**
     * The first hook of a request. Every hook runs on the main thread, so keep the work in them
     * short.
     */
    void onBeginRequest(E data);

    void onBeginConnection(HttpURLConnection conn);

    void onBeginResponse(HttpURLConnection conn);

    void onDownloadProgress(E data);

    void onEndResponse(E data);

    void onCancel(E data);

    void onInvalid(E data);

    void onError(E data);

    void onFinish(E data);
}
