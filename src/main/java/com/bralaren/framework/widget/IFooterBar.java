package com.bralaren.framework.widget;

/**
 * List footer that shows either "loading more" or "all loaded".
 */
public interface IFooterBar {

    /**
     * Takes the View visibility constants.
     */
    void setVisibility(int visibility);

    void showLoading();

    void showLoadAll();
}
