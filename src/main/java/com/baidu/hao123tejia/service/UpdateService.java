/*
 * Background service that downloads a client update once and shows its progress in notification
 * 100. onCreate registers an UpdateReceiver for progress, status and RSA-failure broadcasts, and
 * onDestroy unregisters it. The first start command that carries a client_info extra builds the
 * notification and starts a DownloadRunnable thread. The receiver and the runnable read updateInfo
 * and the notification fields, which are package-visible for them, and the receiver calls stopSelf
 * when the download ends.
 */
package com.baidu.hao123tejia.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.hao123tejia.Application;
import com.baidu.hao123tejia.R;
import com.bralaren.framework.service.BaseService;

public class UpdateService extends BaseService
{
    /**
     * Set from the start intent before the download thread starts; DownloadRunnable reads it from
     * that thread.
     */
    ClientUpdateInfo        updateInfo;

    NotificationManager     notificationManager;
    Notification            notification;
    RemoteViews             notifyView;
    private PendingIntent   contentIntent;

    /**
     * Latches true only once an intent with client_info arrives, so later start commands skip
     * startUpdate while the service lives. A null intent or a missing extra leaves it false, and
     * the next command tries again.
     */
    private boolean downloadStarted = false;

    private BroadcastReceiver progressReceiver = new UpdateReceiver(this);

    private void registerDownloadReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.clientupdate.download.PROGRESS_CHANGE");
        intentFilter.addAction("com.baidu.clientupdate.download.STATUS_CHANGE");
        intentFilter.addAction("com.baidu.clientupdate.RSA.STATUS_FAIL");
        // Registering in onCreate and unregistering in onDestroy ties the receiver to the
        // service's lifetime, so stopSelf from the receiver also ends its registration.
        Application.getInstance().registerLocalReceiver(progressReceiver, new IntentFilter(intentFilter));
    }

    private void unregisterDownloadReceiver()
    {
        Application.getInstance().unregisterLocalReceiver(progressReceiver);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        registerDownloadReceiver();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterDownloadReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (downloadStarted)
        {
            return super.onStartCommand(intent, flags, startId);
        }
        else
        {
            startUpdate(intent);
            return super.onStartCommand(intent, flags, startId);
        }
    }

    private void startUpdate(Intent intent)
    {
        if (intent != null)
        {
            updateInfo = (ClientUpdateInfo)intent.getSerializableExtra("client_info");

            intent.getStringExtra("target_path");

            if (updateInfo != null)
            {
                downloadStarted = true;

                notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

                // Any earlier notification with id 100 is cancelled before the new one is posted.
                notificationManager.cancel(100);

                // A tap on the notification fires an empty Intent; request code 100 matches the
                // notification id.
                contentIntent = PendingIntent.getActivity(UpdateService.this, 100, new Intent(), 0);

                notifyView = new RemoteViews(getPackageName(), R.layout.view_updateservice_notify);

                notifyView.setProgressBar(R.id.pgbProcess, 100, 0, false);

                notifyView.setTextViewText(R.id.tvtitle, getString(R.string.app_name));

                notification = new Notification();
                notification.contentView = notifyView;
                notification.icon = R.drawable.app_icon;
                notification.tickerText = "开始下载安装包...";
                notification.when = System.currentTimeMillis();
                notification.contentIntent = contentIntent;

                notificationManager.notify(100, notification);

                // The download runs off the calling thread, so onStartCommand returns without
                // waiting for it.
                Thread thread = new Thread(new DownloadRunnable(this));
                thread.start();
            }

        }
    }
}
