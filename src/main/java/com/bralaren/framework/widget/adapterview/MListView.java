/*
 * An abstract list widget that builds its own adapter from subclass hooks and loads further pages
 * as the user scrolls. initializeListView runs in the constructor: it creates a hidden paging
 * footer, placed as a list footer in bottom mode or as a header in top mode. It then chooses a
 * LayoutViewAdapter or a DataBindingAdapter from getListViewType and wires the adapter's callbacks
 * back to this class, and initializeAdapter attaches it. A scroll proxy pauses image fetching
 * during flings and calls getNextPage at the loading edge. onBeginLoad and onEndLoad track mIsBusy
 * and mIsLastPage and switch the footer and its divider.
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

public abstract class MListView<T> extends com.bralaren.framework.widget.base.MListView {
    /**
     * Values getListViewType may return; any other value aborts construction through
     * onInvalidParam.
     */
    public static final int LISTVIEW_TYPE_VIEW = 0;
    public static final int LISTVIEW_TYPE_DATABINDING = 1;

    /**
     * Values for getLoadMoreMode, deciding which edge triggers paging and where the footer is
     * placed.
     */
    public static final int MODE_LOADMORE_BOTTOM = 1;
    public static final int MODE_LOADMORE_TOP = 2;

    protected ILayoutViewAdapter<T> mAdapter;
    protected IFooterBar mFooterView;
    /**
     * Set by onEndLoad(true) and reset only by a refresh through onBeginLoad(true); while it is
     * true, scrolling requests no more pages.
     */
    protected boolean mIsLastPage;
    /**
     * Set by onBeginLoad and cleared only by onEndLoad or setIsBusy, so every load must end with
     * onEndLoad or paging stays blocked.
     */
    protected boolean mIsBusy;
    /**
     * The listener supplied by callers; the proxy calls it after its own handling.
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
            // Image fetching is paused only during a fling and resumed for every other state.
            if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                ImageFetcher.get().setPauseWork(true);
            } else {
                ImageFetcher.get().setPauseWork(false);
            }

            // Paging is considered only when scrolling has stopped, paging is enabled, no load is
            // in progress and more pages remain.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && enabledLoadNextPage() && !mIsBusy && !mIsLastPage) {
                boolean loadNextPage = false;
                if (getLoadMoreMode() == MODE_LOADMORE_BOTTOM) {
                    // getCount here includes header and footer rows, so with 10 data items and the
                    // paging footer the check compares against position 10.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        loadNextPage = true;
                    }
                } else {
                    // In top mode, the first row (the header holding the footer bar) being visible
                    // triggers the load.
                    if (view.getFirstVisiblePosition() == 0) {
                        loadNextPage = true;
                    }
                }
                if (loadNextPage) {
                    getNextPage();
                }
            }

            // Runs after any page request, so the caller already sees mIsBusy set.
            if (mScrollListener != null) {
                mScrollListener.onScrollStateChanged(view, scrollState);
            }

        }
    };

    public MListView(Context context) {
        this(context, null);
    }

    public MListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The order matters: initializeListView creates mAdapter and initializeAdapter attaches
        // it. Overridden hooks are called here, before subclass fields are initialized.
        initializeListView();
        initializeAdapter();
    }

    public MListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initializeListView();
        initializeAdapter();
    }

    /**
     * Inserts into the adapter's list and refreshes through setDataSource; returns false when
     * there is no list. An invalid position makes ArrayList throw IndexOutOfBoundsException.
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
     * Appends and refreshes; returns false when there is no list.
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

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        // When an adapter is already set, it is detached, the header is added, and mAdapter is
        // reattached, because older ListView versions reject addHeaderView after setAdapter. Any
        // other adapter set earlier is replaced by mAdapter.
        if (getAdapter() != null) {
            setAdapter(null);
            super.addHeaderView(v, data, isSelectable);
            setAdapter(mAdapter);
        } else {
            super.addHeaderView(v, data, isSelectable);
        }
    }

    /**
     * Empties the list and refreshes; returns false when there is no list.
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
     * Checked once at construction for footer creation, and again on every idle scroll.
     */
    protected boolean enabledLoadNextPage() {
        return true;
    }

    public int getAdapterCount() {
        ListAdapter adapter = getAdapter();
        int count = 0;
        if (adapter != null) {
            // Headers and footers make ListView wrap the adapter, so unwrapping counts data items
            // only; for example, 10 items plus the footer returns 10.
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
     * A refresh, ignored while busy; it reopens paging by clearing the last-page flag.
     */
    public void getFirstPage() {
        if (!mIsBusy) {
            onBeginLoad(true);
        }
    }

    protected IFooterBar getFooterView() {
        return new MFooterBar(getContext());
    }

    public boolean getIsBusy() {
        return mIsBusy;
    }

    /**
     * Called by either adapter for each item; the defaults return no layout, so a subclass
     * overrides the hooks that match its list type.
     */
    protected int getLayoutResId(int position, T data, int viewType) {
        return 0;
    }

    protected ILayoutView<T> getLayoutView(int position, T data, int viewType) {
        return null;
    }

    /**
     * Must return LISTVIEW_TYPE_VIEW or LISTVIEW_TYPE_DATABINDING; it is called from the
     * constructor.
     */
    protected abstract int getListViewType();

    /**
     * Read at construction and during scrolling and footer updates, so it must stay constant.
     */
    protected int getLoadMoreMode() {
        return MODE_LOADMORE_BOTTOM;
    }

    /**
     * Also triggered by the scroll proxy; it shows the loading footer and scrolls to it.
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
        // Requires mAdapter, which initializeListView created.
        setAdapter(mAdapter);
    }

    protected void initializeListView() {
        // A transparent cache hint and a fully transparent selector drop the default highlights.
        setCacheColorHint(Color.TRANSPARENT);
        setSelector(new ColorDrawable(0));

        // Stacking from the bottom in top mode can be turned off by overriding scrollToEdgeOnInit.
        if (getLoadMoreMode() == MODE_LOADMORE_TOP && scrollToEdgeOnInit()) {
            setStackFromBottom(true);
        }

        if (enabledLoadNextPage()) {
            mFooterView = getFooterView();
            mFooterView.setVisibility(GONE);
            // The divider above the hidden footer is disabled at first; onBeginLoad and onEndLoad
            // enable it only while the footer is shown.
            setFooterDividersEnabled(false);
            if (specialFooterView()) {
                MRelativeLayout rlFooter = new MRelativeLayout(getContext());
                // specialFooterView wraps the footer bar in a full-width relative layout before it
                // is added.
                rlFooter.addView((View) mFooterView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                // The bar goes at the paging edge: a list footer in bottom mode, a header in top
                // mode.
                if (getLoadMoreMode() == MODE_LOADMORE_BOTTOM) {
                    addFooterView(rlFooter);
                } else {
                    addHeaderView(rlFooter);
                }

            } else {
                if (getLoadMoreMode() == MODE_LOADMORE_BOTTOM) {
                    addFooterView((View) mFooterView);
                } else {
                    addHeaderView((View) mFooterView);
                }
            }
        }

        // Installs the proxy on the base class directly, since this class's setOnScrollListener
        // only stores the caller's listener.
        super.setOnScrollListener(mScrollListenerProxy);

        if (getListViewType() == LISTVIEW_TYPE_VIEW) {
            // The anonymous adapter calls back into this view for layouts and view-type count.
            mAdapter = new LayoutViewAdapter<T>(getContext()) {
                @Override
                protected int getLayoutResId(int position, T data, int viewType) {
                    return MListView.this.getLayoutResId(position, data, viewType);
                }

                @Override
                protected ILayoutView<T> getLayoutView(int position, T data, int viewType) {
                    return MListView.this.getLayoutView(position, data, viewType);
                }

                @Override
                public int getViewTypeCount() {
                    return MListView.this.getViewTypeCount();
                }
            };
        } else if (getListViewType() == LISTVIEW_TYPE_DATABINDING) {
            mAdapter = new DataBindingAdapter<T>(getContext()) {
                @Override
                protected int getLayoutResId(int position, T data, int viewType) {
                    return MListView.this.getLayoutResId(position, data, viewType);
                }

                @Override
                protected IDataContext getDatabindingView(int position, T data, int viewType) {
                    return MListView.this.getDatabindingView(position, data, viewType);
                }

                @Override
                public int getViewTypeCount() {
                    return MListView.this.getViewTypeCount();
                }
            };
        } else {
            // The default implementation throws, so the view cannot be built with an unknown type.
            onInvalidParam("getListViewType() return invalid value");
        }

    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets mIsBusy. A refresh resets the last-page flag and hides the footer; a next-page load
     * enables the divider and shows the footer in its loading state.
     */
    protected void onBeginLoad(boolean isRefresh) {
        mIsBusy = true;
        if (isRefresh) {
            mIsLastPage = false;
            hideFooterView();
        } else {
            setFooterDividersEnabled(true);
            showFooterView(true);
        }
    }

    /**
     * true keeps the footer visible in its all-loaded state with its divider; false hides the
     * footer and its divider so paging can continue.
     */
    protected void onEndLoad(boolean isLastPage) {
        mIsBusy = false;
        if (isLastPage) {
            mIsLastPage = true;
            showFooterView(false);
            setFooterDividersEnabled(true);
        } else {
            hideFooterView();
            setFooterDividersEnabled(false);
        }
    }

    protected void onInvalidParam(String message) {
        throw new RuntimeException(message);
    }

    /**
     * Returns the removed item, or null when there is no list; an out-of-range position throws
     * IndexOutOfBoundsException.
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
     * Returns whether an equal item was found; the list is refreshed either way.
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

    /**
     * Controls only whether top mode stacks items from the bottom at construction.
     */
    protected boolean scrollToEdgeOnInit() {
        return true;
    }

    public void setDataSource(ArrayList<T> dataSource) {
        // Dereferences mAdapter without a check, so it depends on construction having created it.
        mAdapter.setDataSource(dataSource);
        mAdapter.notifyDataSetChanged();
    }

    protected void setIsBusy(boolean isBusy) {
        this.mIsBusy = isBusy;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only stores the caller's listener; the installed proxy forwards to it.
        mScrollListener = l;
    }

    /**
     * true shows the loading bar and scrolls to the edge where it sits; false shows the all-loaded
     * state.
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
