/*
 * Forwards a send click to submitFeedback, which does the checks and the request.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.view.View;

class FeedbackSendListener implements View.OnClickListener {
    final FeedbackActivity activity;
    FeedbackSendListener(FeedbackActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();
    }
}
