package com.bralaren.framework.widget.pulltorefresh;

import android.view.View;

/**
 * Implemented by the list inside a pull-to-refresh view: setEmptyView goes to the outer view,
 * which places the view and hands it back through setEmptyViewInternal.
 */
public interface EmptyViewAccessor {

    void setEmptyView(View emptyView);

    /**
     * Takes a view the outer view has already placed; calling setEmptyView from here would loop.
     */
    void setEmptyViewInternal(View emptyView);
}
