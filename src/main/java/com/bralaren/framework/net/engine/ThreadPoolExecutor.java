package com.bralaren.framework.net.engine;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The shared background pool of network tasks: queued tasks run by priority (higher first, then
 * in arrival order), and a task that is no longer valid when its turn comes is dropped.
 */
public class ThreadPoolExecutor {
    private static final int POOL_SIZE = 5;
    private static final byte[] mLock = new byte[0];
    private static ThreadPoolExecutor mInstance = null;

    private final AtomicLong mSequence = new AtomicLong();
    private final java.util.concurrent.ThreadPoolExecutor mExecutor;

    private ThreadPoolExecutor() {
        // Core and maximum are both 5. With an unbounded queue, extra tasks wait rather than
        // adding threads.
        mExecutor = new java.util.concurrent.ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // Daemon threads, so a pending request never keeps the process alive.
                        Thread thread = new Thread(r, "engine-task");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        // Idle threads, core ones included, exit after 30 seconds.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolExecutor get() {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new ThreadPoolExecutor();
            }
            return mInstance;
        }
    }

    public void execute(IEngineTask task) {
        // While fewer than 5 threads are alive, a job is handed straight to a new thread and skips
        // the priority order. The sequence number keeps equal priorities in arrival order, which
        // PriorityBlockingQueue does not preserve.
        mExecutor.execute(new Job(task, mSequence.getAndIncrement()));
    }

    /**
     * Drops the task if it is still queued; a running task is not interrupted.
     */
    public boolean remove(IEngineTask task) {
        for (Runnable r : mExecutor.getQueue()) {
            // Every queued item is a Job, because execute always wraps the task.
            if (((Job) r).task == task) {
                return mExecutor.remove(r);
            }
        }
        return false;
    }

    private static class Job implements Runnable, Comparable<Job> {
        final IEngineTask task;
        final long sequence;

        Job(IEngineTask task, long sequence) {
            this.task = task;
            this.sequence = sequence;
        }

        @Override
        public void run() {
            // Validity is checked when the job starts, not when it is queued.
            if (task.isValid()) {
                task.run();
            }
        }

        @Override
        public int compareTo(Job other) {
            // Reversed so that higher priorities sort first. For example, with priorities 8 and 3,
            // the result for the 3 job is 8-3=5, so the 8 job runs first.
            int diff = other.task.getPriority() - task.getPriority();
            return diff != 0 ? diff : Long.compare(sequence, other.sequence);
        }
    }
}
