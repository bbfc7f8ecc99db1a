/*
 * Stand-in for the outside social SDK's behaviour statistics (com.baidu.frontia.base.stat.StatUtils):
 * keeps every record in BEHAVIORS as "eventCode code msg statInfo".
 */
package com.baidu.frontia.base.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatUtils {

    public static final List<String> BEHAVIORS = Collections.synchronizedList(new ArrayList<String>());

    public static void insertBehavior(Context context, String eventCode, int code, String statInfo, String msg,
            long startTime) {
        BEHAVIORS.add(eventCode + " " + code + " " + msg + " " + statInfo);
    }
}
