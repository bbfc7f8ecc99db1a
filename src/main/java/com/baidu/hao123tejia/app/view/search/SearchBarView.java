package com.baidu.hao123tejia.app.view.search;

/**
 * Contract for a search input bar. In SearchBar, calls do nothing when the needed child view is
 * missing, and getSearchText then returns an empty string.
 */
public interface SearchBarView {

    /**
     * 设置清除按钮是否可见。
     * 
     * @param boo true可见，隐藏false,不隐藏
     */
    void setClearIconVisible(boolean boo);

    /**
     * 设置右侧按钮是否可见。
     * 
     * @param boo true可见，false,不显示
     */
    void setRightBtnVisible(boolean boo);

    /**
     * 用来设置输入框默认的搜索内容。
     * 
     * @param queryText 默认的搜索内容
     */
    void setSearchText(String queryText);

    /**
     * 获得用户输入的搜索内容。
     * 
     * @return 获得用户输入搜索内容
     */
    String getSearchText();

    /**
     * 设置光标位置。
     * 
     * @param cursorPos
     */
    void setCursorPosition(int cursorPos);

    /**
     * 设置光标是否可见。
     * 
     * @param boo
     */
    void setCursorVisible(boolean boo);

    /**
     * 添加对输入框内搜索内容的回调监听。
     * 
     * @param callback 对输入框内搜索内容的回调监听
     */
    void setActionCallback(SearchActionListener callback);

    /**
     * 隐藏输入法键盘
     */
    void hideSoftInput();

    /**
     * 输入框失去焦点并隐藏输入法键盘
     */
    void clearSearch();
}
