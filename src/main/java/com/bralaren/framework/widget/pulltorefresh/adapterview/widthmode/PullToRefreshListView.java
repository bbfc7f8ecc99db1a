/*
 * Wraps a list supplied by a subclass in the pull-to-refresh base, forwarding data edits to it and
 * driving the refresh header from the list's load callbacks. A pull first asks canRefresh, and
 * only when the list is not busy calls getFirstPage(false). When a first-page load begins,
 * InternalListView posts FLAG_SETREFRESH to mHandler with zero delay, so handleMessage calls
 * setRefreshing as soon as the looper reaches the message. onEndLoad removes any message still
 * queued and calls onRefreshComplete if the header is showing.
 */
package com.bralaren.framework.widget.pulltorefresh.adapterview.widthmode;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.bralaren.framework.widget.adapterview.withmode.MListView;
import com.bralaren.framework.widget.pulltorefresh.EmptyViewAccessor;
import com.bralaren.framework.widget.pulltorefresh.PullToRefreshAdapterViewBase;
import com.bralaren.framework.widget.pulltorefresh.PullToRefreshBase;
import com.bralaren.framework.widget.pulltorefresh.PullToRefreshHeader;

/**
 * @ClassName: PullToRefreshListView
 * @Description: 下拉刷新的ListView
 * <p/>
 * 采用handler发送消息来设置刷新状态
 */
public abstract class PullToRefreshListView<T> extends PullToRefreshAdapterViewBase<MListView<T>> {

    /**
     * Static, so one value is shared by every instance of every subclass; getPullMode returns it
     * and getLoadingLayout passes it to each new header.
     */
    protected static int mode = 1;
    /**
     * 设置刷新状态的消息
     */
    protected static final int FLAG_SETREFRESH = 1;
    /**
     * Built without a Looper, so it binds to the constructing thread and handleMessage runs there;
     * codes other than FLAG_SETREFRESH are ignored.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case FLAG_SETREFRESH:
                    setRefreshing();
                    break;
            }
        }
    };

    public PullToRefreshListView(Context context) {
        super(context);
        setDisableScrollingWhileRefreshing(false);
    }


    public PullToRefreshListView(Context context, int mode) {
        super(context, mode);
        // Each constructor passes false here, so a refresh in progress does not block scrolling
        // the list.
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
    }

    /**
     * Like the other data methods, this hands the call straight to the list from
     * getRefreshableView and returns its result unchanged.
     */
    public boolean addData(int index, T data) {
        return getRefreshableView().addData(index, data);
    }

    /**
     * 方法描述：添加数据
     *
     * @methodDesc: 添加数据
     */
    public boolean addData(T data) {
        return getRefreshableView().addData(data);
    }

    /**
     * 清空数据
     *
     * @methodDesc: 清空数据
     */
    public boolean clearData() {
        return getRefreshableView().clearData();
    }

    /**
     * 创建数据展示List，用于供子类实现要显示的List
     *
     * @methodDesc: 创建数据展示List，用于供子类实现要显示的List
     */
    protected abstract MListView<T> createMListView(Context context, AttributeSet attrs);

    @Override
    protected MListView<T> createRefreshableView(Context context, AttributeSet attrs) {
        // canRefresh refuses a pull while the list reports busy, so a pull cannot start another
        // first-page load over one already running.
        setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public boolean canRefresh() {
                return !getRefreshableView().getIsBusy();
            }

            @Override
            public void onRefresh() {
                getRefreshableView().getFirstPage(false);
            }
        });

        MListView<T> lv = createMListView(context, attrs);
        // Gives the list the framework's standard list id.
        lv.setId(android.R.id.list);
        return lv;
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast requires createMListView to return an InternalListView; any other MListView
        // makes this throw ClassCastException.
        return ((InternalListView) getRefreshableView()).getContextMenuInfo();
    }

    @Override
    protected PullToRefreshHeader getLoadingLayout() {
        return new PullToRefreshHeader(getContext(), getPullMode());
    }

    @Override
    protected int getPullMode() {
        return mode;
    }

    /**
     * 方法描述：移除指定位置的数据
     *
     * @methodDesc: 移除指定位置的数据
     */
    public T removeData(int index) {
        return getRefreshableView().removeData(index);
    }

    /**
     * 方法描述：移除指定数据
     *
     * @methodDesc: 移除指定数据
     */
    public boolean removeData(T data) {
        return getRefreshableView().removeData(data);
    }

    public abstract class InternalListView extends MListView implements EmptyViewAccessor {

        public InternalListView(Context context) {
            super(context);
        }

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public InternalListView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * A subclass can return false so that a first-page load shows the header only when the
         * adapter already holds items.
         */
        protected boolean getAlwaysShowHeaderOnRefresh() {
            return true;
        }

        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return super.getContextMenuInfo();
        }

        @Override
        protected void onBeginLoad(boolean firstPage) {
            super.onBeginLoad(firstPage);

            if (firstPage && (getAlwaysShowHeaderOnRefresh() || getAdapterCount() > 0)) {
                // Even with a delay of 0 the message waits in the queue, so if onEndLoad runs
                // before the looper reaches it, it is removed and the header never opens.
                PullToRefreshListView.this.mHandler.sendEmptyMessageDelayed(FLAG_SETREFRESH, 0 * 1000);
            } else {
                // Cancels any pending show and closes a header already open, so loading later
                // pages never leaves the refresh header on screen.
                PullToRefreshListView.this.mHandler.removeMessages(FLAG_SETREFRESH);
                if (PullToRefreshListView.this.isRefreshing()) {
                    PullToRefreshListView.this.onRefreshComplete();
                }
            }
        }

        @Override
        protected void onEndLoad(boolean isSucceed) {
            super.onEndLoad(isSucceed);

            // Removing the message before checking isRefreshing covers both cases: a show still
            // queued is dropped, and a header already shown is closed.
            PullToRefreshListView.this.mHandler.removeMessages(FLAG_SETREFRESH);
            if (PullToRefreshListView.this.isRefreshing()) {
                PullToRefreshListView.this.onRefreshComplete();
            }
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Calls made on the list are routed to the wrapper, so the wrapper decides where the
            // empty view goes.
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // Reaches the list's own setEmptyView, which the override above no longer does.
            super.setEmptyView(emptyView);
        }
    }
}
