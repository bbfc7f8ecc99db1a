/*
 * An abstract pull-to-refresh wrapper around an MListView of T. Subclasses build the list in
 * createMListView, and this class links the pull gesture to the list's first-page loader and
 * forwards clear, add and remove calls to it. The inner InternalListView hooks the list's load
 * start and end. A load that came from a pull schedules setRefreshing through mHandler after 1 s.
 * The end of the load, or a load that needs no header, cancels the schedule and closes any open
 * header, so loads under a second never show the spinner.
 */
package com.bralaren.framework.widget.pulltorefresh.adapterview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.bralaren.framework.widget.adapterview.MListView;
import com.bralaren.framework.widget.pulltorefresh.EmptyViewAccessor;
import com.bralaren.framework.widget.pulltorefresh.PullToRefreshAdapterViewBase;
import com.bralaren.framework.widget.pulltorefresh.PullToRefreshBase;
import com.bralaren.framework.widget.pulltorefresh.PullToRefreshHeader;

/**
 * listView 下拉刷新的实现
 */
public abstract class PullToRefreshListView<T> extends PullToRefreshAdapterViewBase<MListView<T>> {

    /**
     * A class-wide value shared by all lists; 1 means the pull-down header. The constructor's mode
     * argument is passed to super and leaves this field unchanged.
     */
    protected static int mode = 1;

    public PullToRefreshListView(Context context) {
        super(context);
        setDisableScrollingWhileRefreshing(false);
        //刷新过程中仍允许滚动
    }

    public PullToRefreshListView(Context context, int mode) {
        super(context, mode);
        setDisableScrollingWhileRefreshing(false);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDisableScrollingWhileRefreshing(false);
    }

    @Override
    protected MListView<T> createRefreshableView(Context context, AttributeSet attrs) {

        // Registered during view creation. The callbacks look up the list only when invoked, after
        // it has been built.
        setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public boolean canRefresh() {
                // While the list is busy loading, a pull is refused rather than starting an
                // overlapping load.
                return !getRefreshableView().getIsBusy();
            }

            @Override
            public void onRefresh() {
                // A refresh restarts paging from the first page; the begin and end hooks below
                // handle the header.
                getRefreshableView().getFirstPage();
            }
        });

        // The cast in getContextMenuInfo requires this to be an InternalListView; any other
        // MListView throws ClassCastException there.
        MListView<T> mListView = createMListView(context, attrs);
        mListView.setId(android.R.id.list);
        return mListView;
    }

    protected abstract MListView<T> createMListView(Context context, AttributeSet attrs);

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return ((InternalListView) getRefreshableView()).getContextMenuInfo();
    }

    @Override
    protected int getPullMode() {
        return mode;
    }

    @Override
    protected PullToRefreshHeader getLoadingLayout() {
        PullToRefreshHeader Header = new PullToRefreshHeader(getContext(), getPullMode());
        return Header;
    }

    /**
     * Each data method delegates to the list and hands back its return value as is.
     */
    public boolean clearData() {
        return getRefreshableView().clearData();
    }

    public boolean addData(T data) {
        return getRefreshableView().addData(data);
    }

    public boolean addData(int index, T data) {
        return getRefreshableView().addData(index, data);
    }

    public T removeData(int index) {
        return getRefreshableView().removeData(index);
    }

    public boolean removeData(T data) {
        return getRefreshableView().removeData(data);
    }



    protected static final  int FLAG_SETREFRESH   = 1;

    /**
     * With no Looper given, it binds to the constructing thread's looper, where the delayed
     * refresh message is handled.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_SETREFRESH://1s内没加载完成,显示下转圈头部
                    setRefreshing();
                    break;
            }
        }
    };

    /**
     * 自定义的listView内部wrapper类
     */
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
         * 重写这个方法，返回false
         * 则列表为空时下拉刷新不显示刷新头部
         */
        protected boolean getAlwaysShowHeaderOnRefresh(){
            return true;
        }

        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return super.getContextMenuInfo();
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }

        @Override
        protected void onBeginLoad(boolean byPullToRefresh) {
            super.onBeginLoad(byPullToRefresh);
            // Example: an empty list (getAdapterCount 0) whose getAlwaysShowHeaderOnRefresh is
            // overridden to false goes to the else branch on a pull, so no header is scheduled. A
            // non-empty list posts the message either way.
            if (byPullToRefresh && (getAlwaysShowHeaderOnRefresh() || getAdapterCount() > 0)) {//当使用下拉刷新,且需要显示头部时
                // A load that ends inside these 1000 ms has its message removed in onEndLoad
                // first, so the header never switches to refreshing.
                PullToRefreshListView.this.mHandler.sendEmptyMessageDelayed(FLAG_SETREFRESH, 1000);//正在刷新
            }else{
                PullToRefreshListView.this.mHandler.removeMessages(FLAG_SETREFRESH);
                if (PullToRefreshListView.this.isRefreshing())
                    PullToRefreshListView.this.onRefreshComplete();//iv头部关闭
            }
        }

        @Override
        protected void onEndLoad(boolean isFail) {
            super.onEndLoad(isFail);
            // The same cleanup runs on success and failure alike: the delayed message is
            // cancelled, and the header is closed if it is refreshing.
            PullToRefreshListView.this.mHandler.removeMessages(FLAG_SETREFRESH);
            if (PullToRefreshListView.this.isRefreshing())
                PullToRefreshListView.this.onRefreshComplete();//iv头部关闭
        }

    }
}
