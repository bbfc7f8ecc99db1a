/*
 * Orders pager child views: non-decor views come before decor views, and views of the same kind
 * are ordered by ascending layout position.
 */
package com.baidu.hao123tejia.app.view.index;

import android.view.View;

import java.util.Comparator;

/**
 * 比较View的位置的比较器
 *
 */
class ViewPositionComparator implements Comparator {
	public int compareViews(View lhs, View rhs) {

        // Each view's layout params must be LoopViewPager.LayoutParams, or the cast throws.
        LoopViewPager.LayoutParams llp = (LoopViewPager.LayoutParams)lhs.getLayoutParams();

        LoopViewPager.LayoutParams rlp = (LoopViewPager.LayoutParams)rhs.getLayoutParams();
        
		if(llp.isDecor != rlp.isDecor) {
			return llp.isDecor ? 1 : -1;
		}else {
			// For two non-decor views at positions 3 and 1, this returns 2, so the view at
			// position 1 sorts first.
			return llp.position - rlp.position;
		}
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		// The raw Comparator casts its arguments, so only Views may be compared.
		return compareViews((View)lhs, (View)rhs);
	}
}
