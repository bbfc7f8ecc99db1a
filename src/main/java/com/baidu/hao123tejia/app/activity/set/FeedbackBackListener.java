/*
 * Closes the feedback screen when the back image is clicked; the typed text is still kept as draft
 * by onPause.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {
    final FeedbackActivity activity;
    FeedbackBackListener(FeedbackActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
