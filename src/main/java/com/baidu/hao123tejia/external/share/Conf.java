/*
 * Holds the API key ACShare sets as the SocialShare client id.
 */
package com.baidu.hao123tejia.external.share;

public class Conf {
    public static final String APIKEY = "YOUR_API_KEY";
}
