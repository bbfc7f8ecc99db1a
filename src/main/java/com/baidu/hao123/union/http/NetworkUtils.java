package com.baidu.hao123.union.http;

import android.content.Context;
import android.net.TrafficStats;

/**
 * Network helpers of HttpTask: a request's traffic is counted under a tag, and the connection
 * state is checked first.
 */
public final class NetworkUtils {

    /**
     * Tags the calling thread only; call endRequest on the same thread or later sockets there keep
     * the tag.
     */
    public static void beginRequest(int tag) {
        TrafficStats.setThreadStatsTag(tag);
    }

    public static void endRequest() {
        TrafficStats.clearThreadStatsTag();
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkConnected(context);
    }
}
