/*
 * Closes the product list screen when the attached view is clicked, by finishing the activity it
 * holds.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ProductListActivity activity;
    CloseClickListener(ProductListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
