/*
 * An Android service that takes log intents and either queues one event or forces an upload. An
 * intent carrying INTENT_SEND_LOG_COMMIT set to true cancels any pending delayed check and sends
 * now. Any other intent saves its group, value and id extras through doSaveEventLog and schedules
 * one upload check five minutes later, unless a check is already pending. Binding is not
 * supported, because onBind returns null.
 */
package com.baidu.hao123tejia.external.kpi;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.bralaren.framework.utils.LogUtils;

public class KPIService extends Service {

    private static final int MSG_CHECK_SENDLOG = 100;
    public static final String TAG = "KPIService";

    Context mContext;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, so the
     * delayed send runs on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_CHECK_SENDLOG:
                KPICommit.doForceSendEventLog(mContext);
                break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, which runs before any onStartCommand, so the handler and send paths see
        // a non-null context.
        mContext = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtils.info("KPIService", "ServiceDownload onStartCommand: ");
        if (intent != null) {
            sendActionLogEvent(intent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendActionLogEvent(Intent intent) {
        if (intent != null) {
            // The branch depends only on whether the extra is present, so a commit intent with the
            // value false neither saves nor sends.
            if (intent.hasExtra(KPIConfig.INTENT_SEND_LOG_COMMIT)) {// 发送log
                LogUtils.info(TAG, "send commit log");
                boolean isForceUper = intent.getBooleanExtra(KPIConfig.INTENT_SEND_LOG_COMMIT, false);
                if (isForceUper) {
                    // The pending five-minute check is dropped because this forced send replaces
                    // it.
                    mHandler.removeMessages(MSG_CHECK_SENDLOG);
                    KPIVariables.NETWORK_TYPE = KPIConfig.NET_TYPE_NONE;
                    KPICommit.doForceSendEventLog(mContext);
                }
            } else {// 缓存log
                LogUtils.info(TAG, "save log to cache");
                final String group = intent.getStringExtra(KPIConfig.INTENT_SEND_LOG_KEY);
                final String action = intent.getStringExtra(KPIConfig.INTENT_SEND_LOG_VALUE);
                // The id extra is passed to doSaveEventLog as otherParams.
                final String params = intent.getStringExtra(KPIConfig.INTENT_SEND_LOG_ID);
                KPICommit.doSaveEventLog(mContext, group, action, params);
                // With at most one check pending, later events do not push the upload back: the
                // first event's 300000 ms timer decides when the check runs.
                if (!mHandler.hasMessages(MSG_CHECK_SENDLOG)) {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_CHECK_SENDLOG), 5 * 60 * 1000);
                }
            }
        }
    }
}
