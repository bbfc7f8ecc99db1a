/*
 * Tells the BrandListViewListener whether the list is moving toward the top while away from the
 * top area. While the first visible item is below a boundary, it reports false. Past the boundary,
 * a higher first item reports false, and a lower first item resets tracking. When the first item
 * is the same, the top of the first child is compared with the last recorded top. The state is
 * kept on BrandMListView, so it lasts between calls.
 */
package com.baidu.hao123tejia.app.view.brand;

import android.view.View;
import android.widget.AbsListView;

import com.baidu.hao123tejia.app.AppSettings;

/**
 * 列表滚动监听器
 * 
 */
class BrandListScrollListener implements AbsListView.OnScrollListener {

	final BrandMListView	mListView;

	BrandListScrollListener(BrandMListView listView) {
		mListView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mListView.parentLayout.listView.listViewListener != null) {
			boolean isTop = true;

			int mode = AppSettings.getListMode();

			// The boundary is 2 in mode 0 and 4 in any other mode.
			int twoRowBoundary = (mode == 0) ? 2 : 4;

			// Example in mode 0 with first visible item 5 on two calls: the first call records a
			// top of -40 and returns without notifying; the next call reads -10, which is greater,
			// so true is reported and -10 is stored.
			if (firstVisibleItem >= twoRowBoundary) {
				// 列表模式切换后重新记录位置
				if (mListView.lastMode != mode) {
					mListView.lastMode = mode;
					// After a mode change, or a jump back to an earlier item, the stored top is
					// reset to MAX_VALUE and true is reported for that call.
					mListView.lastChildTop = Integer.MAX_VALUE;
				} else if (firstVisibleItem < mListView.lastFirstVisible) {
					mListView.lastChildTop = Integer.MAX_VALUE;
				} else if (firstVisibleItem == mListView.lastFirstVisible) {
					View child = view.getChildAt(0);
					int top = child.getTop();

					// MAX_VALUE means no top has been recorded. The first reading is only stored,
					// and the return skips both the listener call and the update of
					// lastFirstVisible.
					if (mListView.lastChildTop == Integer.MAX_VALUE) {
						mListView.lastChildTop = top;
						return;
					}

					if (top > mListView.lastChildTop) {
						/* 向顶部滚动 */
					} else if (top == mListView.lastChildTop) {
						// An unchanged top returns with no notification and no state update.
						return;
					} else {
						/* 向底部滚动 */
						isTop = false;
					}

					mListView.lastChildTop = top;
				} else {
					/* 向底部滚动 */
					mListView.lastChildTop = Integer.MAX_VALUE;
					isTop = false;
				}
			} else {
				/* 靠近顶部 */
				isTop = false;
			}

			mListView.lastFirstVisible = firstVisibleItem;
			mListView.parentLayout.listView.listViewListener.onScrollTopChanged(isTop);
		}
	}
}
