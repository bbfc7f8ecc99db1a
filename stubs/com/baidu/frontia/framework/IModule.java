/*
 * Stand-in for the outside social SDK's module interface (com.baidu.frontia.framework.IModule).
 */
package com.baidu.frontia.framework;

public interface IModule {
    void init(String clientId);
}
