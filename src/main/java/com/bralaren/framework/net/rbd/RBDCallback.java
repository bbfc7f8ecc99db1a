package com.bralaren.framework.net.rbd;

import com.bralaren.framework.net.ICallback;

import java.net.HttpURLConnection;

/**
 * Listener of a resumable download; every hook runs on the main thread and does nothing by default.
 */
public abstract class RBDCallback implements ICallback<RBDEntity> {

	/**
	 * Override only the hooks you need. The rest stay empty.
	 */
	public void onBeginRequest(RBDEntity data) {
	}

	public void onBeginConnection(HttpURLConnection conn) {
	}

	public void onBeginResponse(HttpURLConnection conn) {
	}

	/**
	 * The entity's current and total sizes were updated just before.
	 */
	public void onDownloadProgress(RBDEntity data) {
	}

	public void onEndResponse(RBDEntity data) {
	}

	public void onCancel(RBDEntity data) {
	}

	public void onInvalid(RBDEntity data) {
	}

	public void onError(RBDEntity data) {
	}

	/**
	 * The file is complete at the entity's file path.
	 */
	public void onFinish(RBDEntity data) {
	}
}
