/*
 * Routes float bar actions to the product list: a mode change redraws the list while keeping its
 * scroll position, and the top button scrolls back to the start.
 */
package com.baidu.hao123tejia.app.activity.product;

import com.baidu.hao123tejia.app.view.FloatBarActionCallback;

class ProductListListener implements FloatBarActionCallback {
    final ProductListActivity activity;
    ProductListListener(ProductListActivity activity) { this.activity = activity; }

    @Override
    public void onModeChanged() {
        activity.listView.refreshKeepingPosition();
    }

    @Override
    public void onTopClicked() {
        activity.listView.scrollToTop();
    }
}
