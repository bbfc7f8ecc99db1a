/*
 * Stand-in for an outside push-delivery service (none is served here, and the app has no push
 * receiver): it keeps whether delivery is on and a log (LOG) of the calls.
 */
package com.baidu.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushManager {

    public static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    private static volatile boolean started;

    public static void start(Context context) {
        started = true;
        LOG.add("start " + context.getPackageName());
    }

    public static void stop(Context context) {
        started = false;
        LOG.add("stop " + context.getPackageName());
    }

    public static boolean isStarted() {
        return started;
    }
}
