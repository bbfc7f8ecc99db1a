/*
 * Stand-in for the outside social SDK's client settings (com.baidu.frontia.module.authorization.oauth.SocialConfig):
 * keeps the client id and name per media type.
 */
package com.baidu.frontia.module.authorization.oauth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SocialConfig {

    private static final SocialConfig INSTANCE = new SocialConfig();

    public final Map<String, String> clientIds = new HashMap<String, String>();
    public final Map<String, String> clientNames = new HashMap<String, String>();

    public static SocialConfig getInstance(Context context) {
        return INSTANCE;
    }

    public void setClientId(String clientId, String mediaType) {
        clientIds.put(mediaType, clientId);
    }

    public void setClientName(String mediaType, String clientName) {
        clientNames.put(mediaType, clientName);
    }
}
