package com.baidu.hao123tejia.app.view.search;

/**
 * @ClassName SearchActionListener
 */
public interface SearchActionListener {

    /**
     * 搜索输入框获得焦点时调用。
     */
    void onFocus();

    /**
     * 当清楚按钮被点击时调用。
     */
    void onClear();

    /**
     * 用户按下取消按钮时调用。
     */
    void onCancel();

    /**
     * 回车时运行
     */
    void onSearch(String text);
}
