package com.baidu.hao123tejia.external.kpi.db;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the statistics' storage and service work; tasks run in the order
 * they were submitted.
 */
public class ThreadPool {

    private static final ThreadPool SELF = new ThreadPool();

    /**
     * A single thread, so storage tasks never run concurrently.
     */
    private final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    public static ThreadPool getSelf() {
        return SELF;
    }

    /**
     * The worker thread takes the task's name while it runs, e.g. "statOnEvent -- index".
     */
    public void submitDBRun(final ThreadRunnable task, final String name) {
        dbExecutor.execute(() -> {
            // The name stays on the thread after the task, until the next task renames it.
            Thread.currentThread().setName(name);
            task.run();
        });
    }
}
