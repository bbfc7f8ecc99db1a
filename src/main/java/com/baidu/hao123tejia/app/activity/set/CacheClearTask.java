/*
 * Deletes cached data off the UI thread. It clears the image cache, then removes the folder for
 * each entry of SetActivity.fileTypes under the cache root, and finally posts message 1 to the
 * activity's handler.
 */
package com.baidu.hao123tejia.app.activity.set;

import com.bralaren.framework.cache.image.ImageFetcher;
import com.bralaren.framework.utils.FileUtils;

import java.io.File;

/**
 * Cache Clean Task.
 */
class CacheClearTask implements Runnable {

    final SetActivity activity;

    CacheClearTask(final SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ImageFetcher.get().clearCacheImmediate();
            String rootStr = FileUtils.getCachePath() + File.separator;
            for (int i = 0; i < SetActivity.fileTypes.length; i++) {
                String pathStr = rootStr + SetActivity.fileTypes[i];
                FileUtils.removeFolder(activity, pathStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is sent outside the try, so the handler hears back even when clearing throws.
        activity.handler.sendEmptyMessage(1);
    }
}
