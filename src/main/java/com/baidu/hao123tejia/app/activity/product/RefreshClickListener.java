/*
 * Forwards a click to the product list activity's share action and does nothing else.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final ProductListActivity activity;
    RefreshClickListener(ProductListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
