/*
 * Turns download broadcasts into changes to UpdateService's notification and lifetime. Only
 * broadcasts whose download source key contains this app's package name are handled. These update
 * the progress bar, clear or mark the notification when the status changes, or show a toast when
 * the RSA check fails; each end state stops the service. The receiver reads and writes the
 * service's package-visible notification fields directly and uses the same notification id, 100.
 */
package com.baidu.hao123tejia.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;
import com.baidu.hao123tejia.R;

class UpdateReceiver extends BroadcastReceiver
{
    final UpdateService service;
    UpdateReceiver(UpdateService service)
    {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Download download = (Download)intent.getSerializableExtra("download");
        // Downloads from other sources are ignored; a source key that lacks this app's package
        // name leaves the notification untouched.
        if (download.mSourceKey.contains(service.getApplicationContext().getPackageName()))
        {
            String intentName = intent.getAction();

            if ("com.baidu.clientupdate.download.PROGRESS_CHANGE".equals(intent.getAction()))
            {
                int progress = intent.getIntExtra("progress", 0);
                // The view and notification exist only after startUpdate has built them, so
                // progress that arrives earlier is dropped. For example, progress 42 sets the bar
                // to 42 of 100 and puts 42% in the title.
                if (service.notifyView != null && service.notification != null)
                {
                    service.notifyView.setProgressBar(R.id.pgbProcess, 100, progress, false);
                    service.notifyView.setTextViewText(R.id.tvtitle, "正在下载 " + progress + "%");
                    service.notificationManager.notify(100, service.notification);
                }

            }
            else if ("com.baidu.clientupdate.download.STATUS_CHANGE".equals(intent.getAction()))
            {

                if (DownloadState.FINISH == download.getState())
                {
                    service.notificationManager.cancel(100);
                    service.stopSelf();
                }
                else if (DownloadState.CANCEL == download.getState())
                {
                    service.notificationManager.cancel(100);
                    service.stopSelf();
                }
                else if (DownloadState.FAILED == download.getState())
                {
                    service.notifyView.setTextViewText(R.id.tvtitle, "下载失败 ");
                    // A failure keeps the notification with a failure title, and FLAG_AUTO_CANCEL
                    // lets a tap remove it. FINISH and CANCEL instead cancel the notification at
                    // once.
                    service.notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    service.notificationManager.notify(100, service.notification);
                    service.stopSelf();
                }
            }
            else if ("com.baidu.clientupdate.RSA.STATUS_FAIL".equals(intentName))
            {
                Toast.makeText(service.getApplicationContext(), "安装包存在被劫持风险，已删除", Toast.LENGTH_LONG).show();
                service.stopSelf();
            }
        }
    }
}
