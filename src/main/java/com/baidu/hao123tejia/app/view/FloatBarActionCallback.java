package com.baidu.hao123tejia.app.view;

/**
 * FloatBar动作回调
 *
 */
public interface FloatBarActionCallback {

    /* 点击回到顶部 */
    void onTopClicked();

    /* 点击按钮切换列表形式 */
    void onModeChanged();
}
