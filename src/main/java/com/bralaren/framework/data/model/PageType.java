package com.bralaren.framework.data.model;

/**
 * Which load a list result belongs to.
 */
public enum PageType {
    /**
     * A CachePage result comes before the FirstPage result of the same load.
     */
    FirstPage, NextPage, CachePage
}
