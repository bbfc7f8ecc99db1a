package com.bralaren.framework.data;

import java.util.ArrayList;

/**
 * One page of a list: its rows and the paging values the server sent with them.
 */
public abstract class BaseArrayData<T> extends BaseData {
    /**
     * Fixed so that serialized pages stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public abstract ArrayList<T> getArray();

    public abstract int getTotalCount();

    public abstract int getPageCount();

    /**
     * The page that follows this one, as the server names it; 0 (or not above this page) when this
     * is the last page.
     */
    public abstract int getPageIndex();

    public abstract String getPageCuror();
}
