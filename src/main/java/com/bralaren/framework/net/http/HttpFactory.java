/*
 * Lazily created singleton, guarded by a static lock, that wraps an entity and its callback in a
 * new Task and returns it as an ITask.
 */
package com.bralaren.framework.net.http;

import com.bralaren.framework.net.ITask;

/**
 * 工厂类，创建http的任务
 *
 */
public class HttpFactory {
    private static final byte[] mLock = new byte[0];

    private static HttpFactory mInstance = null;

    private HttpFactory() {

    }

    /**
     * 创建对象
     */
    public static final HttpFactory get() {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new HttpFactory();
            }
            return mInstance;
        }
    }

    public <TPARSED> ITask createHttp(Entity<TPARSED> entity, Callback<TPARSED> callback) {
        return new Task<>(entity, callback);
    }
}
