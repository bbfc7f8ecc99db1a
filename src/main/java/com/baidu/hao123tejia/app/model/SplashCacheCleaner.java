/*
 * Prunes the splash folder under the cache root. It deletes every entry that is not a regular
 * file, and every file whose path ends neither with SplashModel's JSON file name nor with the
 * given current image path.
 */
package com.baidu.hao123tejia.app.model;

import com.bralaren.framework.utils.FileUtils;

import java.io.File;

class SplashCacheCleaner implements Runnable {

    final SplashModel model;
    final String path;

    SplashCacheCleaner(SplashModel model, String path) {
        this.model = model;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            String cachePath = FileUtils.getCachePath() + File.separator + "splash";
            File[] files = new File(cachePath).listFiles();
            // listFiles gives null when the folder is missing; the resulting exception is caught
            // and printed.
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // without a current image path every image file is stale
                if (!file.isFile()
                        || (!file.getPath().endsWith(model.getFileName())
                                && (path == null || !file.getPath().endsWith(path)))) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
