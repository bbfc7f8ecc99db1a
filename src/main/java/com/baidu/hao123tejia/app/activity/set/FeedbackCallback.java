/*
 * Turns the feedback request's result into a toast: success needs both a parser OK and a true
 * payload, and it clears the saved draft.
 */
package com.baidu.hao123tejia.app.activity.set;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;

class FeedbackCallback extends Callback<Boolean> {
    final FeedbackActivity activity;
    FeedbackCallback(FeedbackActivity activity) { this.activity = activity; }

    @Override
    public void onError(Entity<Boolean> entity) {
        // No error toast is shown for NETINVALID.
        if (entity.getEntityStatus() != Entity.NETINVALID) {
            activity.showToastMessage(R.string.feedback_error);
        }
    }

    @Override
    public void onFinish(Entity<Boolean> entity) {
        // Either a parser failure or a false payload counts as an error; a parser OK with false
        // still shows the error toast.
        if (entity.getParser().getIsOk()
                && entity.getParsedData().booleanValue()) {
            activity.draft = null;
            activity.showToastMessage(R.string.feedback_succ);
        } else {
            activity.showToastMessage(R.string.feedback_error);
        }
    }
}
