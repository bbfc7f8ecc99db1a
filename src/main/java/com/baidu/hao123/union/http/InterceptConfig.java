/*
 * Parses a comma-separated rule string into a set of keys for exact lookups and keeps two
 * companion strings beside it. update replaces all three together and clears the earlier rules
 * first; matches tests a key against the current set.
 */
package com.baidu.hao123.union.http;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Holds a comma-separated rule list and two associated values.
 */
public final class InterceptConfig {

    private String rules;
    /**
     * Only the keys matter; every value is the constant "0".
     */
    private HashMap ruleMap = new HashMap();
    private String tag;
    private String fallback;

    public final String getRules() {
        return rules;
    }

    /**
     * Empty segments are skipped, so "a,,b" yields the keys a and b, and a null or empty list
     * leaves no rules. Matching is exact and untrimmed, so " b" does not match "b".
     */
    public final void update(String ruleList, String newTag, String newFallback) {
        rules = ruleList;
        ruleMap.clear();
        if (!TextUtils.isEmpty(rules)) {
            String parts[] = rules.split(",");
            int i = 0;
            do {
                if (i >= parts.length) {
                    break;
                }
                String rule = parts[i];
                if (!TextUtils.isEmpty(rule)) {
                    ruleMap.put(rule, "0");
                }
                i++;
            } while (true);
        }
        tag = newTag;
        fallback = newFallback;
    }

    public final boolean matches(String key) {
        return ruleMap.containsKey(key);
    }

    public final String getTag() {
        return tag;
    }

    public final String getFallback() {
        return fallback;
    }

}
