/*
 * Adapts pull-to-refresh to an AbsListView. While the superclass constructor runs, the list is
 * wrapped in a frame that also holds the empty view. The two readiness checks tell
 * PullToRefreshBase when the first or last row sits fully at the edge. setEmptyView keeps the
 * frame and the list's own empty-view handling in step.
 */
package com.bralaren.framework.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh around a list or grid: pulls start at its first or last item, and an empty
 * view is shown over it in the same frame.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    // No initializers: these are set while the superclass constructor runs.
    private FrameLayout mRefreshableViewHolder;
    /**
     * The empty view now in the frame; the next setEmptyView removes it before adding another.
     */
    private View mEmptyView;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, int mode) {
        super(context, mode);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addRefreshableView(Context context, T refreshableView) {
        // Called from the superclass init during construction, so the frame exists before any
        // public method can run.
        mRefreshableViewHolder = new FrameLayout(context);
        mRefreshableViewHolder.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Height 0 with weight 1 lets the frame take whatever height the header leaves.
        addView(mRefreshableViewHolder, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /** Shows emptyView over the list while it has no items; null removes it. */
    public void setEmptyView(View emptyView) {
        if (mEmptyView != null) {
            mRefreshableViewHolder.removeView(mEmptyView);
        }
        if (emptyView != null) {
            // A view that already has a parent cannot be added to another, so it is detached
            // first.
            ViewParent parent = emptyView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(emptyView);
            }
            mRefreshableViewHolder.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A list implementing EmptyViewAccessor takes the view through setEmptyViewInternal,
        // because its setEmptyView leads back to this outer view. Other lists use AdapterView's
        // own, which shows the view while the adapter is empty.
        if (mRefreshableView instanceof EmptyViewAccessor) {
            ((EmptyViewAccessor) mRefreshableView).setEmptyViewInternal(emptyView);
        } else {
            mRefreshableView.setEmptyView(emptyView);
        }
        mEmptyView = emptyView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        T view = mRefreshableView;
        // A list that is empty or not yet laid out has no children and may always be pulled.
        if (view.getChildCount() == 0) {
            return true;
        }
        // Ready only when row 0 is shown and not scrolled under the top padding: a top of 0 with
        // padding 0 passes, a top of -5 fails.
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        T view = mRefreshableView;
        int count = view.getCount();
        if (view.getChildCount() == 0) {
            return true;
        }
        int last = view.getLastVisiblePosition();
        // getChildAt counts only visible rows, so the last row's index is last minus first. With
        // rows 5 to 9 of 10 shown it is child 4, and its bottom must be at or above height minus
        // bottom padding.
        return last == count - 1 && view.getChildAt(last - view.getFirstVisiblePosition()).getBottom()
                <= view.getHeight() - view.getPaddingBottom();
    }
}
