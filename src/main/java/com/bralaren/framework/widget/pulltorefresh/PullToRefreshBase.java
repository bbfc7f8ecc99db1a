package com.bralaren.framework.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout holding a refreshable view and a header. Pulling the view past its edge (down
 * at the top in pull mode 1, up at the bottom in mode 2) shows the header; releasing it once
 * the whole header shows starts a refresh through the OnRefreshListener. The header sits just
 * outside the visible area and is revealed by scrolling this layout.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Asked on release. onRefresh runs only after canRefresh returns true, and by then the header
     * already shows its refreshing state.
     */
    public static interface OnRefreshListener {
        /** False refuses a refresh, for example while a load is running. */
        boolean canRefresh();

        void onRefresh();
    }

    public static final int MODE_PULL_DOWN = 1;
    public static final int MODE_PULL_UP = 2;

    /**
     * Finger movement is divided by this, so a 100 px pull scrolls 50 px.
     */
    static final float FRICTION = 2.0f;
    /**
     * Reset, then pull, then release while dragging, then refreshing until onRefreshComplete.
     */
    static final int STATE_RESET = 0;
    static final int STATE_PULL_TO_REFRESH = 1;
    static final int STATE_RELEASE_TO_REFRESH = 2;
    static final int STATE_REFRESHING = 3;

    protected T mRefreshableView;
    private PullToRefreshHeaderBase mHeader;
    private int mHeaderHeight;
    private int mMode = MODE_PULL_DOWN;
    private int mState = STATE_RESET;
    private boolean mDisableScrollingWhileRefreshing = true;
    private boolean mIsBeingDragged;
    /**
     * mInitialY anchors the pull distance. mLastY and mLastX give the per-move deltas checked
     * against the touch slop.
     */
    private float mInitialY, mLastY, mLastX;
    private int mTouchSlop;
    private OnRefreshListener mOnRefreshListener;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * mMode is set before init, so the subclass hooks called from init already see it.
     */
    public PullToRefreshBase(Context context, int mode) {
        super(context);
        mMode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // These hooks run inside this constructor, before subclass field initializers. A subclass
        // field with an initializer would overwrite what they set.
        mRefreshableView = createRefreshableView(context, attrs);
        addRefreshableView(context, mRefreshableView);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected void addRefreshableView(Context context, T refreshableView) {
        // A height of 0 with weight 1 gives the view all the height not taken by the header.
        addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /** True when the view shows its first item at the top, so a pull down may start. */
    protected abstract boolean isReadyForPullDown();

    /** True when the view shows its last item at the bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullUp();

    /** MODE_PULL_DOWN or MODE_PULL_UP. */
    protected int getPullMode() {
        return mMode;
    }

    /**
     * Called once, from ensureHeader. Override it to supply a different header.
     */
    protected PullToRefreshHeaderBase getLoadingLayout() {
        return new PullToRefreshHeader(getContext(), getPullMode());
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /** When true, touches are swallowed while refreshing. */
    public void setDisableScrollingWhileRefreshing(boolean disable) {
        mDisableScrollingWhileRefreshing = disable;
    }

    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /** Shows the header in its refreshing state; it stays until onRefreshComplete. */
    public void setRefreshing() {
        // A second call while refreshing does nothing, so the header is not reset or scrolled
        // again.
        if (!isRefreshing()) {
            ensureHeader();
            mState = STATE_REFRESHING;
            mHeader.refreshing();
            // Scrolls exactly one header height so the whole header shows: positive for a footer
            // below, negative for a header above.
            scrollTo(0, getPullMode() == MODE_PULL_UP ? mHeaderHeight : -mHeaderHeight);
        }
    }

    /** Hides the header again after a refresh. */
    public void onRefreshComplete() {
        // Nothing to undo at rest. Otherwise this also ends a drag in progress.
        if (mState != STATE_RESET) {
            resetHeader();
        }
    }

    /** The header is made on first use, once the subclass is fully built. */
    private void ensureHeader() {
        if (mHeader != null) {
            return;
        }
        mHeader = getLoadingLayout();
        boolean up = getPullMode() == MODE_PULL_UP;
        // An index of -1 appends the header below the view for pull up, and 0 puts it above.
        addView(mHeader, up ? -1 : 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // Measured unbounded before any layout, so its height is known right away for the padding
        // and the release threshold.
        mHeader.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = mHeader.getMeasuredHeight();
        // The header is laid out just outside the visible area.
        if (up) {
            // With a 60 px header, a bottom padding of -60 puts it just below the visible area,
            // and scrolling to +60 reveals it.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), -mHeaderHeight);
        } else {
            setPadding(getPaddingLeft(), -mHeaderHeight, getPaddingRight(), getPaddingBottom());
        }
        mHeader.reset();
    }

    private void resetHeader() {
        mState = STATE_RESET;
        mIsBeingDragged = false;
        if (mHeader != null) {
            mHeader.reset();
        }
        // Scroll 0 puts the header back outside the visible area.
        scrollTo(0, 0);
    }

    private boolean isReadyForPull() {
        return getPullMode() == MODE_PULL_UP ? isReadyForPullUp() : isReadyForPullDown();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Swallows every touch, so nothing scrolls while refreshing.
        if (isRefreshing() && mDisableScrollingWhileRefreshing) {
            return true;
        }
        int action = event.getActionMasked();
        // UP or CANCEL ends the gesture without taking it, and the next one starts fresh.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, every later move of the gesture goes to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mLastY = mInitialY = event.getY();
            mLastX = event.getX();
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !isRefreshing() && isReadyForPull()) {
            float dy = event.getY() - mLastY;
            float ady = Math.abs(dy);
            // Takes the gesture only when it passes the touch slop, is more vertical than
            // horizontal, and points the pull way: dy below 0 (finger moving up) for pull up.
            if (ady > mTouchSlop && ady > Math.abs(event.getX() - mLastX)
                    && (getPullMode() == MODE_PULL_UP ? dy < 0 : dy > 0)) {
                // mInitialY stays at the down point, so the distance moved within the slop also
                // counts toward the pull.
                mLastY = event.getY();
                mIsBeingDragged = true;
                // Created now so pullEvent has a header and its height.
                ensureHeader();
            }
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing() && mDisableScrollingWhileRefreshing) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the down at the edge so that the gesture's later events come to this
                // view.
                if (isReadyForPull()) {
                    mLastY = mInitialY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Refreshes only past the release threshold and with the listener's consent.
                    // Otherwise the header snaps back.
                    if (mState == STATE_RELEASE_TO_REFRESH && mOnRefreshListener != null
                            && mOnRefreshListener.canRefresh()) {
                        // Set before onRefresh, so the listener already sees isRefreshing as true.
                        setRefreshing();
                        mOnRefreshListener.onRefresh();
                    } else {
                        resetHeader();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /** Follows the finger at half speed and switches the header between pull and release. */
    private void pullEvent() {
        // For pull down, a down at y 100 with the finger at 300 gives min(-200, 0) / 2 = -100,
        // revealing 100 px. Moving the wrong way clamps to 0.
        int value = getPullMode() == MODE_PULL_UP
                ? Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION)
                : Math.round(Math.min(mInitialY - mLastY, 0) / FRICTION);
        scrollTo(0, value);
        // The state changes only on crossing the header height, so each header callback fires once
        // per crossing. With an 80 px header, a scroll of 81 switches to release.
        if (mState != STATE_RELEASE_TO_REFRESH && Math.abs(value) > mHeaderHeight) {
            mState = STATE_RELEASE_TO_REFRESH;
            mHeader.releaseToRefresh();
        } else if (mState != STATE_PULL_TO_REFRESH && Math.abs(value) <= mHeaderHeight) {
            mState = STATE_PULL_TO_REFRESH;
            mHeader.pullToRefresh();
        }
    }
}
