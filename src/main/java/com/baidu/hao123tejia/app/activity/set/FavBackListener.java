/*
 * Closes the favourites page when the title bar's back image is clicked.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.view.View;

class FavBackListener implements View.OnClickListener {
    final FavActivity activity;
    FavBackListener(FavActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
