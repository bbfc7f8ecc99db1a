package com.bralaren.framework.cache.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.bralaren.framework.BaseApplication;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images into ImageViews: from the memory cache at once, otherwise on a background thread
 * (see processBitmap). The result reaches the view, if it still waits for that url, and the
 * callback on the main thread, whether or not the view is attached to a window.
 */
public abstract class ImageWorker {

    /**
     * The budget is one eighth of the heap in bytes, since sizeOf counts bitmap bytes; a 256 MB
     * heap gives 32 MB.
     */
    private final LruCache<String, BitmapDrawable> mMemoryCache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    /**
     * At most three loads run at once and further tasks queue. The threads are daemons, so they
     * never keep the process alive.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "image-worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** The url each view waits for, so a reused view ignores stale results. */
    private final Map<ImageView, String> mPending = new WeakHashMap<ImageView, String>();

    /**
     * Guards mPauseWork; paused workers wait on this lock.
     */
    private final Object mPauseLock = new Object();

    private boolean mPauseWork = false;

    /**
     * Makes the bitmap of url (for instance from a disk cache or the network), on a background
     * thread; width and height of 0 ask for the full size. null when it cannot be had.
     */
    protected abstract Bitmap processBitmap(String url, int width, int height, boolean cacheOnDisk);

    /**
     * @param cacheOnDisk whether a downloaded image is also kept on disk
     */
    public void loadImage(final ImageView view, final String url, final int width, final int height,
            final boolean cacheOnDisk, final ProcessCallback callback) {
        if (url == null || url.length() == 0) {
            return;
        }
        // The size is part of the key, so one url asked at two sizes is cached twice, e.g.
        // "a.png#100x100".
        final String key = url + "#" + width + "x" + height;
        BitmapDrawable cached = mMemoryCache.get(key);
        if (cached != null) {
            // Dropping the pending url keeps an older background load for this view from replacing
            // the cached image when it ends.
            synchronized (mPending) {
                mPending.remove(view);
            }
            view.setImageDrawable(cached);
            if (callback != null) {
                callback.onMemoryOver(url, cached);
            }
            return;
        }
        synchronized (mPending) {
            // Replaces any earlier url for this view, so only the latest request lands in it.
            mPending.put(view, url);
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Pausing holds back loads that have not started; one already past this point runs
                // on.
                waitWhilePaused();
                Bitmap bitmap = processBitmap(url, width, height, cacheOnDisk);
                final BitmapDrawable drawable = bitmap == null ? null
                        : new BitmapDrawable(BaseApplication.get().getResources(), bitmap);
                if (drawable != null) {
                    // Cached before the post, so a later loadImage with the same key hits memory
                    // even before this view is set.
                    mMemoryCache.put(key, drawable);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean current;
                        synchronized (mPending) {
                            // Applied only while the view still waits for this url; a view reused
                            // for another url keeps its newer request.
                            current = url.equals(mPending.get(view));
                            if (current) {
                                mPending.remove(view);
                            }
                        }
                        if (current && drawable != null) {
                            view.setImageDrawable(drawable);
                        }
                        // The callback hears of every load, even when the view has moved on, and
                        // gets null on failure.
                        if (callback != null) {
                            callback.onTaskOver(url, drawable);
                        }
                    }
                });
            }
        });
    }

    /**
     * While paused (e.g. during a fling) background loads wait.
     */
    public void setPauseWork(boolean pause) {
        synchronized (mPauseLock) {
            mPauseWork = pause;
            if (!pause) {
                // Wakes every waiting worker at once.
                mPauseLock.notifyAll();
            }
        }
    }

    private void waitWhilePaused() {
        synchronized (mPauseLock) {
            while (mPauseWork) {
                try {
                    mPauseLock.wait();
                } catch (InterruptedException e) {
                    // An interrupted wait returns, and the load goes on although work is still
                    // paused.
                    return;
                }
            }
        }
    }

    protected void clearMemoryCache() {
        mMemoryCache.evictAll();
    }

    /**
     * Told of each image handed to a view.
     */
    public static abstract class ProcessCallback {

        public ProcessCallback() {
        }

        /**
         * The image came from the memory cache, at once.
         */
        public abstract void onMemoryOver(String uri, Drawable drawable);

        /**
         * A background load ended; drawable is null when it failed.
         */
        public abstract void onTaskOver(String uri, Drawable drawable);
    }
}
