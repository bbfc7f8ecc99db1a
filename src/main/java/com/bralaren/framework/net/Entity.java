/*
 * Abstract serializable base for the data of a network task. It holds status codes, a
 * retry-on-error flag, a priority kept within 1 to 10, an id, a base URL, a status and a message.
 * It also holds an optional validity condition and a weakly held context. The constructor applies
 * getDefaultPriority through setPriority, so subclasses can change the starting priority by
 * overriding it.
 */
package com.bralaren.framework.net;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public abstract class Entity implements Serializable {
    private static final long serialVersionUID = 7929675686525285388L;

    /** 出错 **/
    public static final int ERROR = -1;

    /** 网络不可用 **/
    public static final int NETINVALID = -2;

    /** 任务完成 **/
    public static final int FINISHED = 1000;

    /** 任务取消 **/
    public static final int CENCELED = 1010;

    /** 下载进度 **/
    public static final int DOWNLOADPROGRESS = 1020;

    /** 任务被废弃 **/
    public static final int INVALID = 1030;

    /** 上传进度 **/
    public static final int UPLOADPROGRESS = 1025;

    /** 需要重新登陆 **/
    public static final int NEEDLOGIN = 1050;

    /** 出错是否重试 **/
    private boolean retryOnError = true;

    private ITaskCondition condition;

    private int priority = 5;

    private String uniqueID;

    private String baseUrl;

    /**
     * Held weakly so the entity does not keep its context alive, and the context can be
     * garbage-collected while the entity still exists.
     */
    private WeakReference<ITaskContext> context;

    protected String message;

    protected int entityStatus;

    public Entity() {
        // Calls the overridable getDefaultPriority during construction, so a subclass override
        // runs before the subclass's own fields are initialised; its result is still clamped.
        this.setPriority(this.getDefaultPriority());
    }

    public boolean isValid() {
        // With no condition set, the entity always counts as valid.
        return this.condition != null ? this.condition.isValid() : true;
    }

    public ITaskContext getContext() {
        // Null both when no context was ever set and when the weakly held context has been
        // collected.
        return this.context != null ? this.context.get() : null;
    }

    protected int getDefaultPriority() {
        return 5;
    }

    public boolean isRetryOnError() {
        return retryOnError;
    }

    public int getEntityStatus() {
        return entityStatus;
    }

    public String getMessage() {
        return message;
    }

    public int getPriority() {
        return priority;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setRetryOnError(boolean retryOnError) {
        this.retryOnError = retryOnError;
    }

    public void setPriority(int priority) {
        // Clamps into 1 to 10; for example 15 becomes 10 and 0 becomes 1.
        if (priority > 10) {
            priority = 10;
        } else if (priority < 1) {
            priority = 1;
        }
        this.priority = priority;
    }

    public void setCondition(ITaskCondition condition) {
        this.condition = condition;
    }

    public void setContext(ITaskContext context) {
        // A null argument leaves any earlier context in place rather than clearing it.
        if (context != null) {
            this.context = new WeakReference<ITaskContext>(context);
        }
    }

    public void setEntityStatus(int entityStatus) {
        this.entityStatus = entityStatus;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public interface ITaskCondition {

        public boolean isValid();

    }

}
