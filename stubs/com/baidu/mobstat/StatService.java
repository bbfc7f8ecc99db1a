/*
 * Stand-in for the outside statistics SDK (com.baidu.mobstat.StatService): keeps its settings and a
 * log (LOG) of page resumes/pauses and events, e.g. "resume MainActivity", "event visit event 1".
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatService {

    public static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    public static String appKey;
    public static String appChannel;
    public static boolean debugOn;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setAppChannel(Context context, String channel, boolean withManifest) {
        appChannel = channel;
    }

    public static void onResume(Context context) {
        LOG.add("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        LOG.add("pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
        LOG.add("event " + eventId + " " + label + " " + count);
    }
}
