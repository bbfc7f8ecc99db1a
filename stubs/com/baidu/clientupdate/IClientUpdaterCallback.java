/*
 * Stand-in for the outside update SDK's check callback (com.baidu.clientupdate.IClientUpdaterCallback).
 */
package com.baidu.clientupdate;

import com.baidu.clientupdate.appinfo.AppSearchInfo;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RecommandAppInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;

import org.json.JSONObject;

/**
 * Declares the four hooks through which an update check reports back.
 */
public interface IClientUpdaterCallback {
    void onCompleted(ClientUpdateInfo clientInfo, RecommandAppInfo recommandAppInfo, AppSearchInfo appSearchInfo,
            RuleInfo ruleInfo);

    void onError(JSONObject result);

    void onException(JSONObject exception);

    void onFetched(JSONObject result);
}
