package com.bralaren.framework.widget.layoutview;

/**
 * A view showing one data item at a position of an adapter view.
 */
public interface ILayoutView<T> {

    T getDataSource();

    void setDataSource(T data);

    /**
     * The item's index in the adapter it is shown for.
     */
    void setPosition(int position);

    /** Shows the current item again. */
    void notifyDataSetChanged();
}
