package com.bralaren.framework.net;

/**
 * Owner of running tasks (a screen), so it can cancel them when it goes away.
 */
public interface ITaskContext {

    /**
     * The owner keeps registered tasks so it can cancel them when it goes away. Unregister a task
     * when it ends.
     */
    void registTask(ITask task);

    void unregistTask(ITask task);
}
