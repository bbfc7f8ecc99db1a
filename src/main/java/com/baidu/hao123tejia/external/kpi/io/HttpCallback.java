package com.baidu.hao123tejia.external.kpi.io;

import org.json.JSONObject;

/**
 * Result of a post request run by HttpRunnable, on the submitting thread.
 */
public interface HttpCallback {
    void onload(JSONObject data);

    /**
     * msg is a text for the failure, not a code.
     */
    void onFailed(String msg);
}
