/*
 * Runs on the thread started by UpdateService.startUpdate. It passes the service's updateInfo,
 * which is set before that thread starts, to ClientUpdater.startDownload, with both remaining
 * arguments null.
 */
package com.baidu.hao123tejia.service;

import com.baidu.clientupdate.ClientUpdater;

class DownloadRunnable implements Runnable
{
    final UpdateService service;
    DownloadRunnable(UpdateService service)
    {
        this.service = service;
    }

    @Override
    public void run()
    {
        ClientUpdater updater = ClientUpdater.getInstance(service.getApplicationContext());
        updater.startDownload(service.updateInfo, null, null);
    }
}
