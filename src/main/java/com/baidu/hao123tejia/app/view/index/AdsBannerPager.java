/*
 * Looping ad pager that runs its own auto-scroll timer and detects taps. While attached to a
 * window, it keeps one delayed message pending on its handler. A touch-down stops the timer, and a
 * lift or cancel restarts it. During a drag, it asks the parent not to intercept when horizontal
 * movement exceeds vertical movement. A lift within 5 dp of the down point on both axes is
 * reported to the single-touch listener.
 */
package com.baidu.hao123tejia.app.view.index;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bralaren.framework.utils.UnitUtils;

public class AdsBannerPager extends LoopViewPager {

    public AdsBannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsBannerPager(Context context) {
        super(context);
    }

    private PointF downPoint = new PointF();
    private PointF curPoint = new PointF();
    private int touchSlop;
    Handler handler = new AdsBannerHandler(this);

    private void startAutoScroll() {
        // Clearing pending messages first keeps at most one message 0 queued, so repeated calls
        // just restart the 3000 ms delay.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    private void stopAutoScroll() {
        handler.removeMessages(0);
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
        // Claiming every touch sends all gestures to onTouchEvent below, which does the tap and
        // drag detection, instead of to child views.
        return true;
    }

    private ItemClickCallback touchListener;

    public void setOnSingleTouchListener(ItemClickCallback touchListener) {
        this.touchListener = touchListener;
    }

    public void notifySingleTouch() {
        if (touchListener != null) {
            touchListener.onItemClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        curPoint.x = event.getX();
        curPoint.y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                stopAutoScroll();
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                // Until the first move, the parent is blocked from taking the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dY = Math.abs(event.getY() - downPoint.y);
                float dX = Math.abs(event.getX() - downPoint.x);
                getParent().requestDisallowInterceptTouchEvent(dX > dY);
                break;
            }
            case MotionEvent.ACTION_UP: {
                startAutoScroll();
                float dY = Math.abs(event.getY() - downPoint.y);
                float dX = Math.abs(event.getX() - downPoint.x);
                getParent().requestDisallowInterceptTouchEvent(dX > dY);


                // Computed on the first lift and then reused; a value of 0 or less means it has
                // not been computed yet.
                if (touchSlop <= 0) {
                    touchSlop = UnitUtils.dip2pix(getContext(), 5);
                }

                // curPoint was set from this same event at the top of the method, so this compares
                // the lift point with the down point.
                if (Math.abs(downPoint.x - curPoint.x) <= touchSlop && Math.abs(downPoint.y - curPoint.y) <= touchSlop) {
                    notifySingleTouch();
                }
                break;

            }
            case MotionEvent.ACTION_CANCEL: {
                startAutoScroll();
                break;
            }
            default:
                break;
        }

        return super.onTouchEvent(event);
    }
}
