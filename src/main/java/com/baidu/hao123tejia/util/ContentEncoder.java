package com.baidu.hao123tejia.util;

import com.bralaren.framework.utils.StringUtils;

/**
 * Hashing and encoding of text content.
 */
public class ContentEncoder {

    public static String MD5(String s) {
        return StringUtils.MD5(s);
    }

    /**
     * HTML with every non-ASCII character written as a numeric character reference, so the page
     * reads the same whatever charset the web view assumes.
     */
    public static String encode(String html) {
        StringBuilder sb = new StringBuilder(html.length());
        // Steps by code point, so a surrogate pair becomes one reference: U+1F600 gives
        // "&#128512;", not two halves.
        for (int i = 0; i < html.length(); i = html.offsetByCodePoints(i, 1)) {
            int c = html.codePointAt(i);
            // ASCII passes as is, '&' and '<' included; é (233) becomes "&#233;". A null html
            // throws.
            if (c < 128) {
                sb.append((char) c);
            } else {
                sb.append("&#").append(c).append(';');
            }
        }
        return sb.toString();
    }
}
