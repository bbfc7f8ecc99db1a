/*
 * Describes LoopViewPager to accessibility services and carries out their scroll requests. The
 * pager counts as scrollable only with an adapter of more than one page. It offers forward and
 * backward actions according to canScrollHorizontally, and performs them by moving currentItem one
 * page. It reads the pager's adapter and currentItem fields directly rather than through methods.
 */
package com.baidu.hao123tejia.app.view.index;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class LoopPagerAccessibilityDelegate extends AccessibilityDelegateCompat {

    final LoopViewPager pager;

    LoopPagerAccessibilityDelegate(LoopViewPager pager) {
        this.pager = pager;
    }

    /**
     * False when there is no adapter or it has 0 or 1 pages.
     */
    private boolean hasMultiplePages() {
        return this.pager.adapter != null && this.pager.adapter.getCount() > 1;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(LoopViewPager.class.getName());
        final AccessibilityRecordCompat recordCompat = AccessibilityRecordCompat.obtain();
        recordCompat.setScrollable(hasMultiplePages());
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED
                && this.pager.adapter != null) {
            recordCompat.setItemCount(this.pager.adapter.getCount());
            recordCompat.setFromIndex(this.pager.currentItem);
            recordCompat.setToIndex(this.pager.currentItem);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(LoopViewPager.class.getName());
        info.setScrollable(hasMultiplePages());
        // Direction 1 is forward and -1 is backward; each action is advertised only when the pager
        // can actually move that way.
        if (this.pager.canScrollHorizontally(1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
        }
        if (this.pager.canScrollHorizontally(-1)) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Standard actions go to the base delegate first; only actions it leaves unhandled reach
        // the scroll cases.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        switch (action) {
        // Moves exactly one page; when the pager cannot scroll that way, the case falls to the
        // return false below.
        case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
            if (this.pager.canScrollHorizontally(1)) {
                this.pager.setCurrentItem(this.pager.currentItem + 1);
                return true;
            }
        }
            return false;
        case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
            if (this.pager.canScrollHorizontally(-1)) {
                this.pager.setCurrentItem(this.pager.currentItem - 1);
                return true;
            }
        }
            return false;
        }
        // Any other action is reported as not handled.
        return false;
    }

}
