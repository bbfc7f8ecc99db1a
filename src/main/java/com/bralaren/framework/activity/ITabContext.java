package com.bralaren.framework.activity;

/**
 * Receives the index of the tab the user picked.
 */
public interface ITabContext {

    /**
     * Index counts tabs from 0; BaseClickedTabActivityGroup ignores one out of range.
     */
    void onTabChanged(int index);
}
