package com.bralaren.framework.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Header of a pull-to-refresh view; PullToRefreshBase moves it through its states.
 */
public abstract class PullToRefreshHeaderBase extends FrameLayout {

    public PullToRefreshHeaderBase(Context context) {
        super(context);
    }

    public PullToRefreshHeaderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pulled, but not far enough to refresh on release. */
    protected abstract void pullToRefresh();

    /** Pulled far enough: releasing now refreshes. */
    protected abstract void releaseToRefresh();

    /**
     * Shown from setRefreshing until reset is called by onRefreshComplete.
     */
    protected abstract void refreshing();

    /** Back to rest. */
    protected abstract void reset();

    /**
     * Texts for the pull, refreshing and release states.
     */
    protected abstract void setPullLabel(String pullLabel);

    protected abstract void setRefreshingLabel(String refreshingLabel);

    protected abstract void setReleaseLabel(String releaseLabel);
}
