package com.baidu.hao123tejia.app.view.search;

/**
 * @ClassName SearchActionListener
 */
public interface SearchActionListener {

    /**
     * 点击搜索输入框时调用。
     */
    void onSearchTextClicked();

    /**
     * 左侧返回按钮被点击时调用。
     */
    void onBackClicked();

    /**
     * 用户按下右侧（取消）按钮时调用。
     */
    void onRightButtonClicked();

    /**
     * 回车时运行
     */
    void onSearch(String text);
}
