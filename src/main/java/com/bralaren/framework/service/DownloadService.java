/*
 * Bound service that keeps at most one running resumable download per target file path. addTask
 * builds an RBDEntity from the task's url and path, creates the download through RBDFactory with a
 * TaskCallback, records it in mTasks and starts it; a second task for a path already listed is
 * ignored. TaskCallback passes progress to the task's listener and, on finish, error or cancel,
 * drops the map entry and reports the entity's status. Every access to mTasks is synchronized on
 * the map itself, and onDestroy cancels whatever is still running.
 */
package com.bralaren.framework.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.bralaren.framework.net.ITask;
import com.bralaren.framework.net.rbd.RBDCallback;
import com.bralaren.framework.net.rbd.RBDEntity;
import com.bralaren.framework.net.rbd.RBDFactory;
import com.bralaren.framework.utils.LogUtils;

import java.util.HashMap;

/**
 * Runs DownloadTasks as resumable downloads, one per target file, and reports to their listeners.
 */
public class DownloadService extends BaseService {
    private static final String TAG = DownloadService.class.getSimpleName();

    /** Running downloads by target file path. */
    private final HashMap<String, ITask> mTasks = new HashMap<String, ITask>();

    private final IDownloadService.Stub mBinder = new IDownloadService.Stub() {

        @Override
        public void addTask(DownloadTask task) {
            synchronized (mTasks) {
                if (mTasks.containsKey(task.getFilePath())) {
                    return;
                }
                RBDEntity entity = new RBDEntity();
                entity.setBaseUrl(task.getUrl());
                entity.setFilePath(task.getFilePath());
                TaskCallback callback = new TaskCallback(task);
                ITask rbd = RBDFactory.get().createRBD(entity, callback);
                // The callback learns its download only after creation, so end can check that the
                // map entry still belongs to this download.
                callback.rbd = rbd;
                mTasks.put(task.getFilePath(), rbd);
                // Listed before starting and while the map is locked, so a concurrent addTask for
                // the same path sees the entry and returns.
                rbd.excute();
            }
        }

        @Override
        public boolean clearTask() {
            synchronized (mTasks) {
                for (ITask rbd : mTasks.values()) {
                    rbd.cancel();
                }
                // Cleared after all cancels, so getTaskCount returns 0 once this returns.
                mTasks.clear();
                return true;
            }
        }

        @Override
        public boolean containTask(DownloadTask task) {
            synchronized (mTasks) {
                return mTasks.containsKey(task.getFilePath());
            }
        }

        @Override
        public int getTaskCount() {
            synchronized (mTasks) {
                return mTasks.size();
            }
        }

        @Override
        public boolean removeTask(DownloadTask task) {
            synchronized (mTasks) {
                // Returns false when no download for this path is listed.
                ITask rbd = mTasks.remove(task.getFilePath());
                if (rbd != null) {
                    rbd.cancel();
                }
                return rbd != null;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        try {
            // Called on the stub directly, in this process, to cancel every remaining download
            // before the service goes away.
            mBinder.clearTask();
        } catch (RemoteException e) {
            // Same process: never thrown.
        }
        super.onDestroy();
    }

    private class TaskCallback extends RBDCallback {
        final DownloadTask task;
        ITask rbd;

        TaskCallback(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void onDownloadProgress(RBDEntity data) {
            try {
                if (task.getCallback() != null) {
                    // The sizes come from the service-side entity; the listener gets the current
                    // size first, then the total.
                    task.getCallback().onDownloadProgress(data.getCurentSize(), data.getTotalSize());
                }
            } catch (RemoteException e) {
                // A RemoteException from the listener is logged and does not stop the download.
                LogUtils.error(TAG, e);
            }
        }

        @Override
        public void onFinish(RBDEntity data) {
            end(data);
        }

        @Override
        public void onError(RBDEntity data) {
            end(data);
        }

        @Override
        public void onCancel(RBDEntity data) {
            end(data);
        }

        private void end(RBDEntity data) {
            synchronized (mTasks) {
                // Removes only this download's own entry: if the path was removed and added again
                // meanwhile, the newer download stays listed.
                if (mTasks.get(task.getFilePath()) == rbd) {
                    mTasks.remove(task.getFilePath());
                }
            }
            try {
                if (task.getCallback() != null) {
                    // Runs after the entry is gone, so containTask for this path is already false
                    // when the listener hears of the end.
                    task.getCallback().onStatusChanged(data.getEntityStatus());
                }
            } catch (RemoteException e) {
                LogUtils.error(TAG, e);
            }
        }
    }
}
