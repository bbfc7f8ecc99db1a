package com.baidu.hao123tejia.app.view.category;

/**
 * Single retry action, called by the loading views' refresh and retry handlers.
 */
public interface RetryListener {
    
    public void retry();

}
