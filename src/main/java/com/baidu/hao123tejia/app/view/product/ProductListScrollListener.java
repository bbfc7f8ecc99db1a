/*
 * Turns the list container's scroll callbacks into up/down reports to the ListView's listener. The
 * near-top threshold depends on the current list mode, and the first visible position and first
 * child's top offset are stored on the container between calls. Every call that reaches the end
 * stores the position and notifies the listener.
 */
package com.baidu.hao123tejia.app.view.product;

import android.widget.AbsListView;

import com.baidu.hao123tejia.app.AppSettings;

class ProductListScrollListener implements AbsListView.OnScrollListener
{
    final ProductListContainer container;

    ProductListScrollListener(ProductListContainer container)
    {
        this.container = container;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount)
    {
        if (container.owner.owner.listViewListener != null) {
            boolean direction = true;
            int mode = AppSettings.getListMode();
            // Grid mode (0) treats positions below 2 as near the top, and any other mode positions
            // below 4; in that range the report is always false.
            int halfCount = mode == 0
                            ? 2 : 4;
            if (firstVisibleItem < halfCount) {
                direction = false;
            }
            else {
                // After a mode switch the stored offset belongs to different rows, so it is
                // cleared and this call reports true.
                if (container.layoutMode != mode) {
                    container.layoutMode = mode;
                    container.lastTop = Integer.MAX_VALUE;
                }
                else if (firstVisibleItem < container.lastFirstVisible) {
                    container.lastTop = Integer.MAX_VALUE;
                }
                else if (firstVisibleItem == container.lastFirstVisible) {
                    int top = view.getChildAt(0).getTop();
                    if (container.lastTop == Integer.MAX_VALUE) {
                        container.lastTop = top;
                        return;
                    }

                    // Content moving up gives a smaller top: -20 after -10 reports false, -5 after
                    // -10 reports true, and equal tops report nothing.
                    if (top <= container.lastTop) {
                        if (top == container.lastTop) {
                            return;
                        }

                        direction = false;
                        container.lastTop = top;
                    }
                    else {
                        direction = true;
                        container.lastTop = top;
                    }
                }
                else {
                    // Moving to a later position reports false; moving to an earlier one falls
                    // into the branch above and reports true.
                    direction = false;
                    container.lastTop = Integer.MAX_VALUE;
                }
            }

            container.lastFirstVisible = firstVisibleItem;
            container.owner.owner.listViewListener
                    .onScrollDirectionChanged(direction);
        }
    }
}
