/*
 * An Android Service that hands binding and start requests to a FrontiaServiceImpl, which it
 * builds and creates in onCreate.
 */
package com.baidu.frontia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.frontia.base.impl.service.FrontiaServiceImpl;

public class FrontiaService extends Service {

    /**
     * Stays null until onCreate, so onBind and onStartCommand rely on Android calling onCreate
     * first.
     */
    FrontiaServiceImpl serviceImpl = null;

    @Override
    public IBinder onBind(Intent intent) {
        return serviceImpl.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceImpl = new FrontiaServiceImpl(getApplicationContext());
        serviceImpl.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return serviceImpl.onStartCommand(intent, flags, startId);
    }

}
