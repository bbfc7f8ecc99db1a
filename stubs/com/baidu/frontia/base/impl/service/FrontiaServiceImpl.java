/*
 * Stand-in for the outside social SDK's background service body
 * (com.baidu.frontia.base.impl.service.FrontiaServiceImpl). The stand-ins keep no background work,
 * so it offers no binding and only counts its starts.
 */
package com.baidu.frontia.base.impl.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FrontiaServiceImpl {

    public static int starts;

    public FrontiaServiceImpl(Context context) {
    }

    public void onCreate() {
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        starts++;
        return Service.START_NOT_STICKY;
    }
}
