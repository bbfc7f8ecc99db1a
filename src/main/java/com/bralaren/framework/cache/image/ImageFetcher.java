/*
 * Supplies bitmaps to ImageWorker's background threads by reading a file if it exists and
 * otherwise downloading the url over HTTP. A file: url is read from its own file; any other url
 * maps to a file under the images cache folder. The bytes are then decoded at a reduced sample
 * size. One instance is shared through get(), and the disk cache it fills is measured and removed
 * by the two public helpers.
 */
package com.bralaren.framework.cache.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bralaren.framework.utils.FileUtils;
import com.bralaren.framework.utils.HttpUtils;
import com.bralaren.framework.utils.LogUtils;
import com.bralaren.framework.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.file.Files;

/**
 * The shared image loader: memory cache, then a disk cache under the cache folder ("images"),
 * then the network; a file:// URL is read from its own file.
 */
public class ImageFetcher extends ImageWorker {
    private static final String TAG = ImageFetcher.class.getSimpleName();
    /**
     * Zero-length array used only as the monitor that guards creating the single instance.
     */
    private static final byte[] mLock = new byte[0];
    private static ImageFetcher mInstance = null;

    private ImageFetcher() {
    }

    public static ImageFetcher get() {
        // Holding the lock across both the null check and the assignment means two threads calling
        // get() at once still receive the same instance.
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new ImageFetcher();
            }
            return mInstance;
        }
    }

    private File getCacheDir() {
        return new File(FileUtils.getCachePath(), "images");
    }

    @Override
    protected Bitmap processBitmap(String url, int width, int height, boolean cacheOnDisk) {
        try {
            // Hashing the url gives each remote image a fixed file name, so a later call with the
            // same url finds the file written by this one.
            File file = url.startsWith("file:") ? new File(URI.create(url))
                    : new File(getCacheDir(), StringUtils.MD5(url));
            byte[] data;
            if (file.isFile()) {
                data = Files.readAllBytes(file.toPath());
            } else {
                data = download(url);
                if (data == null) {
                    return null;
                }
                // mkdirs runs before each write because the images folder may not exist yet.
                if (cacheOnDisk) {
                    getCacheDir().mkdirs();
                    Files.write(file.toPath(), data);
                }
            }
            return decode(data, width, height);
        } catch (Exception e) {
            LogUtils.error(TAG, e);
            return null;
        }
    }

    private byte[] download(String url) throws Exception {
        HttpURLConnection conn = HttpUtils.createHttpConnection(url);
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 yields null, which processBitmap turns into a null bitmap
            // without writing a cache file.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[8 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toByteArray();
        } finally {
            // Disconnect runs on every path, including the early null return and a failed read.
            conn.disconnect();
        }
    }

    /**
     * Scaled down by powers of two while larger than twice the asked size.
     */
    private Bitmap decode(byte[] data, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // If either requested dimension is 0 or negative, the bounds pass is skipped and the image
        // decodes at full size.
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            // Example: a 1000x800 image asked at 200x200 doubles sample to 2 (500x400 is still at
            // least the target), then to 4 (250x200), and stops there because 125 is below 200; it
            // decodes at about 250x200.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Size of the disk cache, in bytes.
     */
    public long getUsableSpace() {
        return FileUtils.getFolderLength(getCacheDir());
    }

    /**
     * Empties the memory and disk caches now, on the calling thread.
     */
    public void clearCacheImmediate() {
        clearMemoryCache();
        // Memory entries are dropped first and then the folder is deleted, so the next load of any
        // url must download again.
        FileUtils.removeFolder(null, getCacheDir().getAbsolutePath());
    }
}
