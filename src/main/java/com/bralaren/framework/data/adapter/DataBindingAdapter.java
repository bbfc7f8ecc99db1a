/*
 * Backs a ListView with rows that bind themselves. getView reuses the recycled view when it is an
 * IDataContext; otherwise it asks the subclass for a bound view or a layout to inflate. Either
 * way, the row's item is passed to setDataContext. The item list is held by reference and read on
 * each call, so callers change it and then call notifyDataSetChanged.
 */
package com.bralaren.framework.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.data.IListItem;

import java.util.ArrayList;

/**
 * Adapter whose rows are bound views: each row is made by getDatabindingView (or inflated from
 * getLayoutResId, its root an IDataContext) once per view type and reused, then given its item
 * as data context. An item's view type is its IListItem.getItemViewType(), else 0.
 */
public abstract class DataBindingAdapter<T> extends BaseAdapter implements ILayoutViewAdapter<T> {

    protected Context mContext;
    protected ArrayList<T> mDataSource;

    public DataBindingAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getLayoutResId(int position, T data, int viewType);

    protected abstract IDataContext getDatabindingView(int position, T data, int viewType);

    @Override
    public ArrayList<T> getDataSource() {
        return mDataSource;
    }

    @Override
    public void setDataSource(ArrayList<T> dataSource) {
        mDataSource = dataSource;
    }

    @Override
    public int getCount() {
        // A null source counts as empty, so the adapter can be attached before any data arrives.
        return mDataSource == null ? 0 : mDataSource.size();
    }

    @Override
    public T getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows above it are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        return item instanceof IListItem ? ((IListItem) item).getItemViewType() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        // A recycled view that is not an IDataContext is discarded and a new row is built.
        IDataContext view = convertView instanceof IDataContext ? (IDataContext) convertView : null;
        if (view == null) {
            int viewType = getItemViewType(position);
            view = getDatabindingView(position, item, viewType);
            // The layout id is asked for only when getDatabindingView returns null; a view it
            // returns takes precedence over inflating.
            int resId = view == null ? getLayoutResId(position, item, viewType) : 0;
            if (resId != 0) {
                view = (IDataContext) LayoutInflater.from(mContext).inflate(resId, parent, false);
            }
        }
        view.setDataContext(item);
        return (View) view;
    }
}
