/*
 * Contract for a task that can be started and cancelled.
 */
package com.bralaren.framework.net;

public interface ITask {
    /**
     * 开始执行
     */
    public abstract void excute();

    /**
     * 取消执行
     */
    public abstract void cancel();
}
