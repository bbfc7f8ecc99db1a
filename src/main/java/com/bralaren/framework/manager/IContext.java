package com.bralaren.framework.manager;

/**
 * A screen listed by ActivityManager.
 */
public interface IContext {
}
