package com.bralaren.framework.net.engine;

/**
 * A unit of work for the framework's thread pool.
 */
public interface IEngineTask extends Runnable {

    /**
     * 1..10; higher runs first.
     */
    int getPriority();

    /**
     * Checked just before running; an invalid task is dropped.
     */
    boolean isValid();

    void notifyWake();
}
