/*
 * Binder interface of the download service with a hand-written stub. Stub attaches itself under
 * DESCRIPTOR, so asInterface can find it through queryLocalInterface.
 */
package com.bralaren.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The download service's interface, reached through the binder it returns in onBind.
 */
public interface IDownloadService extends IInterface {

    void addTask(DownloadTask task) throws RemoteException;

    boolean clearTask() throws RemoteException;

    boolean containTask(DownloadTask task) throws RemoteException;

    int getTaskCount() throws RemoteException;

    boolean removeTask(DownloadTask task) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadService {
        private static final String DESCRIPTOR = "com.bralaren.framework.service.IDownloadService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service object of a binder from this process.
         */
        public static IDownloadService asInterface(IBinder binder) {
            // queryLocalInterface finds the stub only for a binder in this process; a binder from
            // another process gives null here, as no proxy is built.
            return binder == null ? null : (IDownloadService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
