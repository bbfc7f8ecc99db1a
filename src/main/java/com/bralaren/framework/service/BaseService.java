package com.bralaren.framework.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's services; a service that is only started binds nothing.
 */
public abstract class BaseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null tells the system the service cannot be bound. Bound services override
        // this.
        return null;
    }
}
