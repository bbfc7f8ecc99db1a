/*
 * Process-wide singleton that binds the application to DownloadService and forwards task queries
 * and changes over the IDownloadService binder. The forwarding methods act only after
 * bindService() has been called and onServiceConnected has stored the proxy; until then
 * serviceDownload is null and they do nothing or return false or -1. A RemoteException is logged
 * and turned into the same fallback values. createRBD is separate: it builds an in-process Task
 * and does not go through the service.
 */
package com.bralaren.framework.net.rbd;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bralaren.framework.BaseApplication;
import com.bralaren.framework.net.ITask;
import com.bralaren.framework.service.DownloadService;
import com.bralaren.framework.service.DownloadTask;
import com.bralaren.framework.service.IDownloadService;
import com.bralaren.framework.utils.LogUtils;

/**
 * 断点下载管理类
 */
public class RBDFactory {
	private static RBDFactory mInstance = null;

	private static final String TAG = RBDFactory.class.getSimpleName();

	/**
	 * Empty array used only as the monitor that makes the lazy creation in get() happen once
	 * across threads.
	 */
	private static final byte[] mLock = new byte[0];

	public static final RBDFactory get() {
		synchronized (mLock) {
			if (mInstance == null) {
				mInstance = new RBDFactory();
			}
			return mInstance;
		}
	}

	/**
	 * Set by the connection callbacks and by unbindService; bindService reads it so a bound
	 * factory does not bind a second time.
	 */
	boolean serviceBinded = false;

	/**
	 * Service Module
	 */
	IDownloadService serviceDownload = null;
	private ServiceConnection serviceConn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			serviceBinded = true;
			// Wraps the binder in a proxy; from here on the forwarding methods reach the service
			// instead of returning their fallbacks.
			serviceDownload = IDownloadService.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			serviceBinded = false;
		}
	};

	private RBDFactory() {
	}

	/**
	 * Drops the task without notice while the service is not yet connected.
	 */
	public void addTask(DownloadTask task) {
		if (serviceDownload != null) {
			try {
				serviceDownload.addTask(task);
			} catch (RemoteException e) {
				e.printStackTrace();
				LogUtils.error(TAG, e);
			}
		}
	}

	public void bindService() {
		if (!serviceBinded) {
			Intent intent = new Intent(BaseApplication.get(), DownloadService.class);
			// BIND_AUTO_CREATE starts the service if needed; the connection arrives later through
			// serviceConn, not before this call returns.
			BaseApplication.get().bindService(intent, serviceConn, Service.BIND_AUTO_CREATE);
		}
	}

	public boolean clearTask() {
		if (serviceDownload != null) {
			try {
				return serviceDownload.clearTask();
			} catch (RemoteException e) {
				e.printStackTrace();
				LogUtils.error(TAG, e);
			}
		}
		return false;
	}

	public boolean containTask(DownloadTask task) {
		if (serviceDownload != null) {
			try {
				return serviceDownload.containTask(task);
			} catch (RemoteException e) {
				e.printStackTrace();
				LogUtils.error(TAG, e);
			}
		}
		return false;
	}

	/**
	 * 创建下载任务
	 * 
	 * @param entity
	 *            The content of this task
	 * @param listener
	 *            Download listener
	 * @return {@link ITask}
	 */
	public ITask createRBD(RBDEntity entity, RBDCallback listener) {
		// The returned task is not started; the caller starts it with excute(), which queues it on
		// the engine thread pool.
		return new Task(entity, listener);
	}

	public int getTaskCount() {
		if (serviceDownload != null) {
			try {
				return serviceDownload.getTaskCount();
			} catch (RemoteException e) {
				e.printStackTrace();
				LogUtils.error(TAG, e);
			}
		}
		// -1 separates "service unavailable or call failed" from a real count of zero.
		return -1;
	}

	public boolean removeTask(DownloadTask task) {
		if (serviceDownload != null) {
			try {
				return serviceDownload.removeTask(task);
			} catch (RemoteException e) {
				e.printStackTrace();
				LogUtils.error(TAG, e);
			}
		}
		return false;
	}

	public void unbindService() {
		if (serviceBinded) {
			if (serviceConn != null) {
				BaseApplication.get().unbindService(serviceConn);
			}
			// Reset here because Android does not call onServiceDisconnected for a deliberate
			// unbind.
			serviceBinded = false;
		}
	}

}
