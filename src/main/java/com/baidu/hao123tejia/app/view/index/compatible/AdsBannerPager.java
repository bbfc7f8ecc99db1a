/*
 * ViewPager that advances itself every 3000 ms through AutoScrollHandler while attached to a
 * window, and pauses while a finger is down. It intercepts every touch, so child views never
 * receive them. onTouchEvent records the down point and the latest point, and lets the parent
 * intercept again only when movement is more vertical than horizontal. When a release stays within
 * a small slop it reports a tap to the SingleTouchListener. The message loop only starts once the
 * view is attached and stops when it is detached.
 */
package com.baidu.hao123tejia.app.view.index.compatible;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bralaren.framework.utils.UnitUtils;
import com.bralaren.framework.widget.viewpager.ViewPager;

public class AdsBannerPager extends ViewPager {

    /**
     * Set on ACTION_DOWN; currentPoint is overwritten on every event, so at ACTION_UP the two give
     * the total movement.
     */
    private PointF downPoint = new PointF();
    private PointF currentPoint = new PointF();

    /**
     * Tap tolerance in pixels, computed as 5 dp on the first ACTION_UP and cached afterwards.
     */
    private int touchSlop;

    private SingleTouchListener touchListener;

    /**
     * Package-visible because AutoScrollHandler re-posts message 0 through this field after each
     * step.
     */
    Handler autoScrollHandler = new AutoScrollHandler(this);

    public AdsBannerPager(Context context) {
        super(context);
    }

    public AdsBannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始自动轮播
     */
    private void startAutoScroll() {
        // Removing the pending message first keeps at most one tick queued, however often this is
        // called.
        autoScrollHandler.removeMessages(0);
        autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * 停止自动轮播
     */
    private void stopAutoScroll() {
        autoScrollHandler.removeMessages(0);
    }

    public void notifySingleTouch() {
        if (touchListener != null) {
            touchListener.onSingleTouch();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true routes every touch to this pager's onTouchEvent, which is where taps are
        // detected.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentPoint.x = event.getX();
        currentPoint.y = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                // Keeps the parent from stealing the gesture before its direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                float disY = Math.abs(event.getY() - downPoint.y);
                float disX = Math.abs(event.getX() - downPoint.x);
                // Example: moving 30 px across and 10 px down keeps the parent out so the pager
                // can swipe; 5 across and 20 down lets the parent take the gesture.
                getParent().requestDisallowInterceptTouchEvent(
                        disX > disY);
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still restarts the timer, so auto-scroll does not stay
                // paused.
                startAutoScroll();
                break;

            case MotionEvent.ACTION_UP:
                startAutoScroll();
                disY = Math.abs(event.getY() - downPoint.y);
                disX = Math.abs(event.getX() - downPoint.x);
                getParent().requestDisallowInterceptTouchEvent(
                        disX > disY);

                // 移动距离在此范围内算作点击
                if (touchSlop <= 0) {
                    touchSlop = UnitUtils.dip2pix(getContext(), 5);
                }

                // Both axes must stay within the slop: with a 15 px slop, moving 10 across and 3
                // down is a tap, while moving 20 across is not.
                if (Math.abs(downPoint.x - currentPoint.x) <= touchSlop
                        && Math.abs(downPoint.y - currentPoint.y) <= touchSlop) {
                    notifySingleTouch();
                }
                break;
        }

        // super still receives every event, so normal paging keeps working alongside tap
        // detection.
        return super.onTouchEvent(event);
    }

    public void setOnSingleTouchListener(SingleTouchListener listener) {
        touchListener = listener;
    }

}
