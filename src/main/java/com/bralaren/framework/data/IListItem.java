package com.bralaren.framework.data;

/**
 * A list row that chooses its own view type in the adapters.
 */
public interface IListItem {
    /**
     * Used as the adapter view type, which Android requires to lie from 0 to getViewTypeCount()-1.
     */
    int getItemViewType();
}
