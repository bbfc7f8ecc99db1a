package com.bralaren.framework.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.bralaren.framework.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DecimalFormat;

/**
 * Files under the application's cache folder.
 */
public class FileUtils {

    /**
     * The external cache folder, or the internal one when there is no external storage.
     */
    public static String getCachePath() {
        Context context = BaseApplication.get();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The content of a file under the cache folder, or null when it cannot be read.
     */
    public static String getStringFromCachePath(String relPath) {
        File file = new File(getCachePath(), relPath);
        // Also null for a directory, so nothing is read from it.
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes content to a file under the cache folder, making its folders as needed.
     */
    public static boolean saveString2CachePath(String content, String relPath) {
        File file = new File(getCachePath(), relPath);
        // The result is ignored. If the folders cannot be made, the write fails and returns false.
        file.getParentFile().mkdirs();
        try {
            // Creates the file, or overwrites one that already exists.
            Files.write(file.toPath(), content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 0 for a null path or a missing file.
     */
    public static long getFileLength(String path) {
        // File.length is 0 for a missing file.
        return path == null ? 0 : new File(path).length();
    }

    /**
     * Size of a content or file Uri; 0 when it cannot be opened.
     */
    public static long getFileLength(Context context, Uri uri) {
        // try-with-resources closes the descriptor and skips a null one.
        try (AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            // getLength can be -1 when the length is unknown, and max turns that into 0.
            return fd == null ? 0 : Math.max(0, fd.getLength());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long getFolderLength(File dir) {
        long length = 0;
        // listFiles is null for a plain file or an unreadable folder, which then counts as 0.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                length += file.isDirectory() ? getFolderLength(file) : file.length();
            }
        }
        return length;
    }

    /**
     * e.g. 0B, 512B, 1.5KB, 2.25MB, 1GB.
     */
    public static String formetFileLength(long bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        double size = bytes;
        int unit = 0;
        // Stops at GB. For example, 1536 gives 1.5KB, and 5 TB gives 5120GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Shows at most two decimals and drops trailing zeros, so 1024 gives 1KB. The decimal sign
        // follows the default locale.
        return new DecimalFormat("#.##").format(size) + units[unit];
    }

    /**
     * Deletes a folder with everything in it.
     */
    public static boolean removeFolder(Context context, String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // Children go first because a folder can only be deleted once it is empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Child results are ignored. A child that fails makes the parent's delete return
                // false.
                delete(child);
            }
        }
        // A file that is already missing counts as deleted.
        return !file.exists() || file.delete();
    }
}
