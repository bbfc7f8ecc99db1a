/*
 * Stand-in for the outside social SDK's result listener (com.baidu.frontia.module.authorization.IBaiduListener).
 */
package com.baidu.frontia.module.authorization;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IBaiduListener {
    void onComplete();

    void onComplete(JSONArray values);

    void onComplete(JSONObject values);

    void onCancel();

    void onError(BaiduException exception);
}
