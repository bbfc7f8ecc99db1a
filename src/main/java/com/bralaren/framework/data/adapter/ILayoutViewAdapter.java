package com.bralaren.framework.data.adapter;

import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * List adapter over an ArrayList of items.
 */
public interface ILayoutViewAdapter<T> extends ListAdapter {

    ArrayList<T> getDataSource();

    void setDataSource(ArrayList<T> dataSource);

    /**
     * Call after changing the list from getDataSource, so the list view redraws.
     */
    void notifyDataSetChanged();
}
