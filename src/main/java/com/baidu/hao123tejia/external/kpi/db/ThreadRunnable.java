package com.baidu.hao123tejia.external.kpi.db;

/**
 * A task for ThreadPool.submitDBRun.
 */
public abstract class ThreadRunnable implements Runnable {
}
