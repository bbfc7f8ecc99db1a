/*
 * Turns the grid container's scroll callbacks into up/down reports to the ListView's listener. It
 * compares the first visible position and the first child's top offset with the values stored on
 * the container between calls. Positions 0 and 1 always report false. Every call that reaches the
 * end stores the first visible position and notifies the listener.
 */
package com.baidu.hao123tejia.app.view.product;

import android.widget.AbsListView;

class ProductListGridScrollListener implements AbsListView.OnScrollListener
{
    final ProductListGridContainer container;

    ProductListGridScrollListener(ProductListGridContainer container)
    {
        this.container = container;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    @Override
    public void onScroll(AbsListView view,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount)
    {
        if (container.owner.owner.listViewListener != null) {
            boolean direction = true;
            int halfCount = 2;
            if (firstVisibleItem < halfCount) {
                direction = false;
            }
            else {
                // layoutMode is set to 0 here and the grid container starts it at 0, so this
                // branch only runs if something else changes the field.
                if (container.layoutMode != 0) {
                    container.layoutMode = 0;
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
                    // Moving to a later position reports false and clears the stored offset.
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
