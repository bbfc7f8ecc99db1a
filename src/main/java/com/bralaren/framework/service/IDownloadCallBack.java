package com.bralaren.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Listener of a DownloadTask, called on the main thread.
 */
public interface IDownloadCallBack extends IInterface {

    /**
     * Bytes downloaded so far and the file's total size.
     */
    void onDownloadProgress(long productId, long progress) throws RemoteException;

    /**
     * The task's end status: FINISHED, CENCELED, ERROR or NETINVALID of net.Entity.
     */
    void onStatusChanged(int status) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadCallBack {
        /**
         * The key that asInterface uses to find the local object.
         */
        private static final String DESCRIPTOR = "com.bralaren.framework.service.IDownloadCallBack";

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface returns it within
            // the process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder.
            return this;
        }
    }
}
