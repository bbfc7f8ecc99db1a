/*
 * Sums the cache size on a worker thread and reports it to the activity's handler as message 0,
 * carrying a formatted size string. It measures the same folders that CacheClearTask removes.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.os.Message;

import com.bralaren.framework.cache.image.ImageFetcher;
import com.bralaren.framework.utils.FileUtils;

import java.io.File;

/**
 * Task for accumulating cache size.
 */
class CacheSizeTask implements Runnable {

    final SetActivity activity;

    CacheSizeTask(final SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long totalSize = 0;
        try {
            // Adds the image disk cache's size (ImageFetcher.getUsableSpace) to the folders below.
            totalSize += ImageFetcher.get().getUsableSpace();
            String rootStr = FileUtils.getCachePath() + File.separator;
            for (int i = 0; i < SetActivity.fileTypes.length; i++) {
                String pathStr = rootStr + SetActivity.fileTypes[i];
                totalSize += FileUtils.getFolderLength(new File(pathStr));
            }
            // Totals under 300 KB (307200 bytes) are reported as zero; for example, 200 KB of
            // leftovers shows as an empty cache.
            if (totalSize < 300 * 1024) {
                totalSize = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // send to UI thread
        Message msg = activity.handler.obtainMessage();
        // If a step throws, the total reached so far is still sent, and the 300 KB rule is not
        // applied to it.
        msg.what = 0;
        msg.obj = FileUtils.formetFileLength(totalSize);
        activity.handler.sendMessage(msg);
    }
}
