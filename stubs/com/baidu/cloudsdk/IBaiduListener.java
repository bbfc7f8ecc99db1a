/*
 * Stand-in for the outside share SDK's result listener (com.baidu.cloudsdk.IBaiduListener).
 */
package com.baidu.cloudsdk;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IBaiduListener {
    void onComplete();

    void onComplete(JSONArray response);

    void onComplete(JSONObject response);

    void onCancel();

    void onError(BaiduException error);
}
