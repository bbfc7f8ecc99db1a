/*
 * Puts an MListView inside the shared pull-to-refresh base, creating it as an InternalListView
 * with the framework list id. The header is built for the class-wide pull mode. Every constructor
 * leaves scrolling enabled during a refresh. The inner list sends setEmptyView calls to this outer
 * view, and setEmptyViewInternal is the path back to the list's own setEmptyView.
 */
package com.bralaren.framework.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.bralaren.framework.widget.base.MListView;

/**
 * listView 下拉刷新的实现
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<MListView> {

    /**
     * Static, so it is shared by all instances; 1 selects the pull-down label and arrow, since
     * only 2 selects pull-up. The constructor's mode argument goes to super and does not change
     * this field.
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
    protected MListView createRefreshableView(Context context, AttributeSet attrs) {
        MListView mListView = new InternalListView(context,attrs);
        mListView.setId(android.R.id.list);
        return mListView;
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast relies on the refreshable view being the InternalListView made in
        // createRefreshableView.
        return ((InternalListView)getRefreshableView()).getContextMenuInfo();
    }

    @Override
    protected int getPullMode() {
        return mode;
    }

    @Override
    protected PullToRefreshHeader getLoadingLayout() {
        // Reads the static field directly, so every header here gets that class-wide mode.
        PullToRefreshHeader Header = new PullToRefreshHeader(getContext(), mode);
        return Header;
    }

    /**
     * 自定义的listView内部wrapper类
     */
    class InternalListView extends MListView implements EmptyViewAccessor {

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            // The public override lets the outer getContextMenuInfo call the inherited method
            // through the cast.
            return super.getContextMenuInfo();
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Sends the call to the outer view instead of setting it here; setEmptyViewInternal
            // below reaches the list's own setEmptyView.
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }

    }

}
