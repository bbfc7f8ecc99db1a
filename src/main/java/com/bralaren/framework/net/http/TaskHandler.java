/*
 * Delivers a Task's numbered messages on its looper by setting the entity's status and invoking
 * the matching listener callback. Finish, error and cancel also unregister the task from its
 * context. Invalid and progress messages leave it registered.
 */
package com.bralaren.framework.net.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bralaren.framework.BaseApplication;
import com.bralaren.framework.utils.HttpUtils;

class TaskHandler extends Handler {

    final Task task;

    TaskHandler(Task task, Looper looper) {
        super(looper);
        this.task = task;
    }

    /**
     * Only the listed codes are handled; any other code is ignored, leaving status unchanged.
     */
    public void handleMessage(Message message) {
        int what = message.what;
        switch (what) {
            case 1030:
                this.task.mEntity.setEntityStatus(what);
                if (this.task.mListener != null) {
                    this.task.mListener.onInvalid(this.task.mEntity);
                }
                break;
            case 1000:
                this.task.mEntity.setEntityStatus(what);
                if (this.task.mListener != null) {
                    this.task.mListener.onFinish(this.task.mEntity);
                }
                this.task.unregistTask();
                break;
            // Network state is checked again when the message is handled, so an error reported
            // while offline is marked NETINVALID instead of -1.
            case -1:
                if (HttpUtils.isNetWorkConnected(BaseApplication.get())) {
                    this.task.mEntity.setEntityStatus(what);
                } else {
                    this.task.mEntity.setEntityStatus(Entity.NETINVALID);
                }
                if (this.task.mListener != null) {
                    this.task.mListener.onError(this.task.mEntity);
                }
                this.task.unregistTask();
                break;
            case 1010:
                this.task.mEntity.setEntityStatus(what);
                if (this.task.mListener != null) {
                    this.task.mListener.onCancel(this.task.mEntity);
                }
                this.task.unregistTask();
                break;
            // Progress codes update status and counts but never unregister, since more messages
            // follow.
            case 1020:
                this.task.mEntity.setEntityStatus(what);
                this.task.handleDownloadProgress(message.arg1, message.arg2);
                break;
            case 1025:
                this.task.mEntity.setEntityStatus(what);
                this.task.handleUploadProgress(message.arg1, message.arg2);
                break;
        }
    }

}
