package com.baidu.hao123tejia.app.view.index;

/**
 * 点击事件回调
 *
 */
public interface ItemClickCallback {
    /**
     * 处理单击事件
     */
    void onItemClick();
}
