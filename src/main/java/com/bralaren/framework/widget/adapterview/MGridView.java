/*
 * An abstract grid widget that builds its own adapter from subclass hooks and loads more data as
 * the user scrolls. During construction, initializeGridView creates mAdapter as a
 * LayoutViewAdapter or a DataBindingAdapter, depending on getListViewType, and each adapter
 * forwards its layout and view-type callbacks back to this class. initializeAdapter then attaches
 * that adapter. A scroll-listener proxy installed on the base class pauses image fetching during
 * flings and calls getNextPage when scrolling stops at the loading edge. Each load is bracketed by
 * onBeginLoad, which sets mIsBusy, and onEndLoad, which clears it and records whether the last
 * page was reached.
 */
package com.bralaren.framework.widget.adapterview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.bralaren.framework.cache.image.ImageFetcher;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.data.adapter.DataBindingAdapter;
import com.bralaren.framework.data.adapter.ILayoutViewAdapter;
import com.bralaren.framework.data.adapter.LayoutViewAdapter;
import com.bralaren.framework.widget.IFooterBar;
import com.bralaren.framework.widget.MFooterBar;
import com.bralaren.framework.widget.base.MRelativeLayout;
import com.bralaren.framework.widget.layoutview.ILayoutView;

import java.util.ArrayList;

public abstract class MGridView<T> extends com.bralaren.framework.widget.base.MGridView {
    /**
     * Values getListViewType may return; any other value makes construction fail through
     * onInvalidParam.
     */
    public static final int GRIDVIEW_TYPE_VIEW = 0;
    public static final int GRIDVIEW_TYPE_DATABINDING = 1;

    /**
     * Values for getLoadMoreMode: bottom requests pages at the end of the data, top at the start
     * with the grid stacked from the bottom.
     */
    public static final int MODE_LOADMORE_BOTTOM = 1;
    public static final int MODE_LOADMORE_TOP = 2;

    protected ILayoutViewAdapter<T> mAdapter;
    protected IFooterBar mFooterView;
    /**
     * Set only by onEndLoad(true) and cleared only by a refresh through onBeginLoad(true); while
     * it is set, scrolling requests no more pages.
     */
    protected boolean mIsLastPage;
    /**
     * Blocks overlapping loads. onBeginLoad sets it and only onEndLoad or setIsBusy clear it, so a
     * load that never ends blocks every later getFirstPage and getNextPage.
     */
    protected boolean mIsBusy;
    /**
     * The caller's listener, stored by the setOnScrollListener override; the proxy forwards every
     * event to it.
     */
    protected OnScrollListener mScrollListener;
    // Forwards scroll events and requests the next page once the loading edge is reached.
    protected OnScrollListener mScrollListenerProxy = new OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mScrollListener != null) {
                mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Image work is paused only during a fling and resumed for any other state, so
            // decoding does not compete with fast scrolling.
            if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                ImageFetcher.get().setPauseWork(true);
            } else {
                ImageFetcher.get().setPauseWork(false);
            }

            // Paging is checked only once scrolling stops, and only when it is enabled, no load is
            // running and the last page has not been reached.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && enabledLoadNextPage() && !mIsBusy && !mIsLastPage) {
                boolean loadNextPage = false;
                if (getLoadMoreMode() == MODE_LOADMORE_BOTTOM) {
                    // Bottom mode fires when the final position is on screen; for example, with 20
                    // items the last visible position must be 19.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        loadNextPage = true;
                    }
                } else {
                    // Top mode fires when position 0 is visible.
                    if (view.getFirstVisiblePosition() == 0) {
                        loadNextPage = true;
                    }
                }
                if (loadNextPage) {
                    getNextPage();
                }
            }

            // The caller's listener runs after any page request, so it already sees mIsBusy set by
            // onBeginLoad.
            if (mScrollListener != null) {
                mScrollListener.onScrollStateChanged(view, scrollState);
            }

        }
    };

    public MGridView(Context context) {
        this(context, null);
    }

    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initializeGridView must run first because it creates mAdapter, which initializeAdapter
        // attaches. The proxy field is already assigned here, since field initializers run right
        // after the super constructor. Hooks called from here run before subclass fields are
        // initialized.
        initializeGridView();
        initializeAdapter();
    }

    public MGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initializeGridView();
        initializeAdapter();
    }

    /**
     * Inserts into the adapter's list and refreshes the grid through setDataSource; returns false
     * and changes nothing when there is no list. A position below 0 or above the list size makes
     * ArrayList throw IndexOutOfBoundsException.
     */
    public boolean addData(int position, T data) {
        ArrayList<T> dataSource = getDataSource();
        boolean ret = false;
        if (dataSource != null) {
            dataSource.add(position, data);
            setDataSource(dataSource);

            ret = true;
        }
        return ret;
    }

    /**
     * Appends the item and refreshes the grid; returns false when there is no list.
     */
    public boolean addData(T data) {
        ArrayList<T> dataSource = getDataSource();
        boolean ret = false;
        if (dataSource != null) {
            dataSource.add(data);
            setDataSource(dataSource);

            ret = true;
        }
        return ret;
    }

    /**
     * Empties the list and refreshes the grid; returns false when there is no list.
     */
    public boolean clearData() {
        ArrayList<T> dataSource = getDataSource();
        boolean ret = false;
        if (dataSource != null) {
            dataSource.clear();
            setDataSource(dataSource);

            ret = true;
        }
        return ret;
    }

    /**
     * Read once in initializeGridView to decide whether a footer is created, and again on every
     * idle scroll.
     */
    protected boolean enabledLoadNextPage() {
        return true;
    }

    public int getAdapterCount() {
        ListAdapter adapter = getAdapter();
        int count = 0;
        if (adapter != null) {
            // A HeaderViewListAdapter is unwrapped so that only data items count; for example, 10
            // items plus one footer row gives 10.
            adapter = (adapter instanceof HeaderViewListAdapter) ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
            count = adapter.getCount();
        }
        return count;
    }

    public ArrayList<T> getDataSource() {
        ArrayList<T> ret = null;
        if (mAdapter != null) {
            ret = mAdapter.getDataSource();
        }
        return ret;
    }

    protected IDataContext getDatabindingView(int position, T data, int viewType) {
        return null;
    }

    /**
     * Starts a refresh, which clears the last-page flag and hides the footer; it is ignored while
     * a load is running.
     */
    public void getFirstPage() {
        if (!mIsBusy) {
            onBeginLoad(true);
        }
    }

    /**
     * The default footer, requested only when enabledLoadNextPage returns true.
     */
    protected IFooterBar getFooterView() {
        return new MFooterBar(getContext());
    }

    public boolean getIsBusy() {
        return mIsBusy;
    }

    /**
     * Called by either adapter for each item. The defaults here supply nothing, so a subclass
     * overrides this together with getLayoutView or getDatabindingView, whichever matches its
     * type.
     */
    protected int getLayoutResId(int position, T data, int viewType) {
        return 0;
    }

    protected ILayoutView<T> getLayoutView(int position, T data, int viewType) {
        return null;
    }

    /**
     * Must return GRIDVIEW_TYPE_VIEW or GRIDVIEW_TYPE_DATABINDING; it is called from the
     * constructor.
     */
    protected abstract int getListViewType();

    /**
     * Read at construction, on every idle scroll and on every footer update, so it should return
     * the same value for the life of the view.
     */
    protected int getLoadMoreMode() {
        return MODE_LOADMORE_BOTTOM;
    }

    /**
     * Also called by the scroll proxy; it shows the loading footer and scrolls to the edge where
     * the page arrives.
     */
    public void getNextPage() {
        if (!mIsBusy) {
            onBeginLoad(false);
        }
    }

    protected int getViewTypeCount() {
        return 1;
    }

    protected void hideFooterView() {
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }

    protected void initializeAdapter() {
        // Relies on initializeGridView having already set mAdapter.
        setAdapter(mAdapter);
    }

    protected void initializeGridView() {
        // A transparent cache hint and a selector with color 0, which is fully transparent, remove
        // the default highlight colors.
        setCacheColorHint(Color.TRANSPARENT);
        setSelector(new ColorDrawable(0));

        // In top mode, content is stacked against the bottom edge while pages are requested at the
        // top.
        if (getLoadMoreMode() == MODE_LOADMORE_TOP) {
            setStackFromBottom(true);
        }

        if (enabledLoadNextPage()) {
            mFooterView = getFooterView();
            // The footer starts hidden; onBeginLoad, onEndLoad and showFooterView change its
            // visibility.
            mFooterView.setVisibility(GONE);
            if (specialFooterView()) {
                MRelativeLayout rlFooter = new MRelativeLayout(getContext());
                // When specialFooterView is true, the footer is wrapped in a relative layout at
                // full width.
                rlFooter.addView((View) mFooterView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                if (getLoadMoreMode() == MODE_LOADMORE_BOTTOM) {
                }

            } else {
                if (getLoadMoreMode() == MODE_LOADMORE_BOTTOM) {
                }
            }
        }

        // The proxy is installed through super because the overridden setOnScrollListener only
        // stores the caller's listener.
        super.setOnScrollListener(mScrollListenerProxy);

        if (getListViewType() == GRIDVIEW_TYPE_VIEW) {
            // The anonymous adapter passes each layout and view-type callback to this view's
            // overridable hooks.
            mAdapter = new LayoutViewAdapter<T>(getContext()) {
                @Override
                protected int getLayoutResId(int position, T data, int viewType) {
                    return MGridView.this.getLayoutResId(position, data, viewType);
                }

                @Override
                protected ILayoutView<T> getLayoutView(int position, T data, int viewType) {
                    return MGridView.this.getLayoutView(position, data, viewType);
                }

                @Override
                public int getViewTypeCount() {
                    return MGridView.this.getViewTypeCount();
                }
            };
        } else if (getListViewType() == GRIDVIEW_TYPE_DATABINDING) {
            mAdapter = new DataBindingAdapter<T>(getContext()) {
                @Override
                protected int getLayoutResId(int position, T data, int viewType) {
                    return MGridView.this.getLayoutResId(position, data, viewType);
                }

                @Override
                protected IDataContext getDatabindingView(int position, T data, int viewType) {
                    return MGridView.this.getDatabindingView(position, data, viewType);
                }

                @Override
                public int getViewTypeCount() {
                    return MGridView.this.getViewTypeCount();
                }
            };
        } else {
            // The default implementation throws, so construction aborts on an unknown type.
            onInvalidParam("getListViewType() return invalid value");
        }

    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the view busy until onEndLoad. A refresh also resets the last-page flag and hides the
     * footer, while a next-page load shows the loading footer.
     */
    protected void onBeginLoad(boolean refresh) {
        mIsBusy = true;
        if (refresh) {
            mIsLastPage = false;
            hideFooterView();
        } else {
            showFooterView(true);
        }
    }

    /**
     * true marks the last page and leaves the footer showing its all-loaded state; false hides the
     * footer so the next idle scroll can load again.
     */
    protected void onEndLoad(boolean allDataLoaded) {
        mIsBusy = false;
        if (allDataLoaded) {
            mIsLastPage = true;
            showFooterView(false);
        } else {
            hideFooterView();
        }
    }

    protected void onInvalidParam(String message) {
        throw new RuntimeException(message);
    }

    /**
     * Returns the removed item, or null when there is no list; an out-of-range position makes
     * ArrayList throw IndexOutOfBoundsException.
     */
    public T removeData(int position) {
        ArrayList<T> dataSource = getDataSource();
        T ret = null;
        if (dataSource != null) {
            ret = dataSource.remove(position);
            setDataSource(dataSource);
        }
        return ret;
    }

    /**
     * Returns whether an equal item was removed; the grid is refreshed even when nothing matched.
     */
    public boolean removeData(T data) {
        ArrayList<T> dataSource = getDataSource();
        boolean ret = false;
        if (dataSource != null) {
            ret = dataSource.remove(data);
            setDataSource(dataSource);
        }
        return ret;
    }

    public void setDataSource(ArrayList<T> dataSource) {
        // Unlike getDataSource, this does not check mAdapter, so it depends on construction having
        // created one.
        mAdapter.setDataSource(dataSource);
        mAdapter.notifyDataSetChanged();
    }

    protected void setIsBusy(boolean isBusy) {
        this.mIsBusy = isBusy;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only records the caller's listener; the proxy stays installed and forwards every event
        // to it.
        mScrollListener = l;
    }

    /**
     * true shows the loading state and scrolls toward the edge where new data is requested; false
     * shows the all-loaded state without scrolling.
     */
    protected void showFooterView(boolean isLoading) {
        if (mFooterView != null) {
            mFooterView.setVisibility(VISIBLE);
            if (isLoading) {
                mFooterView.showLoading();
                if (getLoadMoreMode() == MODE_LOADMORE_BOTTOM) {
                    scrollToBottom();
                } else {
                    scrollToTop();
                }
            } else {
                mFooterView.showLoadAll();
            }
        }
    }

    protected boolean specialFooterView() {
        return false;
    }
}
