/*
 * Builds the API address once, in a static initializer, from the KPI HTTP parameter string. It
 * runs on first use of the class and needs the Application instance to be ready by then.
 */
package com.baidu.hao123tejia.app.config;

import android.text.TextUtils;

import com.baidu.hao123tejia.Application;
import com.baidu.hao123tejia.external.kpi.KPIConfig;

public class ApiUrls {
    /**
     * 服务器根地址
     */
    public static String baseUrl;
    public static String apiUrl;

    static {
        String params = KPIConfig.HTTP_PARAMS(Application.getInstance().getApplicationContext());
        // Drops only the first leading "&". Example: "&a=1&b=2" becomes "a=1&b=2", so apiUrl ends
        // "…/api?a=1&b=2".
        if (!TextUtils.isEmpty(params) && params.startsWith("&")) {
            params = params.substring(params.indexOf("&") + 1);
        }
        // Both branches assign the same base and API URLs.
        if (Application.getInstance().getBaseConfigure().getIsDebug()) {
            baseUrl = "http://m.hao123.com";
            apiUrl = baseUrl + "/hao123_api/tejia/api?" + params;
        } else {
            baseUrl = "http://m.hao123.com";
            apiUrl = baseUrl + "/hao123_api/tejia/api?" + params;
        }
    }
}
