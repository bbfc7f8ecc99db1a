package com.baidu.hao123.union.http;

import org.json.JSONObject;

/**
 * Json data listener interface.
 */
public interface JsonResponseListener {
    /**
     * Receives the parsed JSON body. onError receives a string instead.
     */
    void onSuccess(JSONObject json);

    void onError(String result);
}
