/*
 * Wraps a grid supplied by a subclass in the pull-to-refresh base, forwarding data edits to it and
 * driving the refresh header from the grid's load callbacks. A pull first asks canRefresh, and
 * only when the grid is not busy calls getFirstPage(false). When a first-page load begins,
 * InternalGridView posts FLAG_SETREFRESH to mHandler with a one-second delay, and handleMessage
 * then calls setRefreshing. onEndLoad removes that pending message and calls onRefreshComplete if
 * the header is showing, so a load shorter than a second never shows the header.
 */
package com.bralaren.framework.widget.pulltorefresh.adapterview.widthmode;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.bralaren.framework.widget.adapterview.withmode.MGridView;
import com.bralaren.framework.widget.pulltorefresh.EmptyViewAccessor;
import com.bralaren.framework.widget.pulltorefresh.PullToRefreshAdapterViewBase;
import com.bralaren.framework.widget.pulltorefresh.PullToRefreshBase;
import com.bralaren.framework.widget.pulltorefresh.PullToRefreshHeader;

/**
 * @ClassName: PullToRefreshGridView
 * @Description: 下拉刷新的GridView
 * <p/>
 * gridview是异步请求数据，采用handler发送消息来设置刷新状态，请求数据完成后恢复下拉刷新列表原布局状态
 */
public abstract class PullToRefreshGridView<T> extends PullToRefreshAdapterViewBase<MGridView<T>> {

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
     * Built without a Looper, so it binds to the thread that constructs the view and handleMessage
     * runs there; only FLAG_SETREFRESH is acted on and any other code is ignored.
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

    public PullToRefreshGridView(Context context) {
        super(context);
        // Each constructor passes false here, so a refresh in progress does not block scrolling
        // the grid.
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshGridView(Context context, int mode) {
        super(context, mode);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
    }

    /**
     * Like the other data methods, this hands the call straight to the grid from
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
     * 创建数据展示Grid，用于供子类实现要显示的Grid
     *
     * @methodDesc: 创建数据展示Grid，用于供子类实现要显示的Grid
     */
    protected abstract MGridView<T> createMGridView(Context context, AttributeSet attrs);

    @Override
    protected MGridView<T> createRefreshableView(Context context, AttributeSet attrs) {
        // The listener is set before the grid exists; canRefresh refuses a pull while the grid
        // reports busy, so a pull cannot start another first-page load over one already running.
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

        MGridView<T> gv = createMGridView(context, attrs);
        // Gives the grid the framework's standard list id.
        gv.setId(android.R.id.list);
        return gv;
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast requires createMGridView to return an InternalGridView; any other MGridView
        // makes this throw ClassCastException.
        return ((InternalGridView) getRefreshableView()).getContextMenuInfo();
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

    public abstract class InternalGridView extends MGridView implements EmptyViewAccessor {

        public InternalGridView(Context context) {
            super(context);
        }

        public InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public InternalGridView(Context context, AttributeSet attrs, int defStyle) {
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

        /**
         * 方法描述：加载首页时延迟1秒再显示PullToRefreshHeader，<br>
         * 若加载在此之前结束，则取消显示<br>
         *
         * @methodDesc: 加载首页时延迟1秒再显示PullToRefreshHeader，
         * 若加载在此之前结束，则取消显示
         */
        @Override
        protected void onBeginLoad(boolean firstPage) {
            super.onBeginLoad(firstPage);

            // For example, a first-page load with an empty adapter still schedules the header here
            // while this returns true; a later-page load always takes the else branch.
            if (firstPage && (getAlwaysShowHeaderOnRefresh() || getAdapterCount() > 0)) {
                PullToRefreshGridView.this.mHandler.sendEmptyMessageDelayed(FLAG_SETREFRESH, 1 * 1000);
            } else {
                // Cancels any pending show and closes a header that is already open, so loading
                // later pages never leaves the refresh header on screen.
                PullToRefreshGridView.this.mHandler.removeMessages(FLAG_SETREFRESH);
                if (PullToRefreshGridView.this.isRefreshing()) {
                    PullToRefreshGridView.this.onRefreshComplete();
                }
            }
        }

        @Override
        protected void onEndLoad(boolean isSucceed) {
            super.onEndLoad(isSucceed);

            // For example, a load starting at 0 s and ending at 0.4 s removes the 1 s message, so
            // the header never appears; one ending at 1.5 s finds isRefreshing true and closes the
            // header shown at 1 s.
            PullToRefreshGridView.this.mHandler.removeMessages(FLAG_SETREFRESH);
            if (PullToRefreshGridView.this.isRefreshing()) {
                PullToRefreshGridView.this.onRefreshComplete();
            }
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Calls made on the grid are routed to the wrapper, so the wrapper decides where the
            // empty view goes.
            PullToRefreshGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // Reaches the grid's own setEmptyView, which the override above no longer does.
            super.setEmptyView(emptyView);
        }
    }
}
