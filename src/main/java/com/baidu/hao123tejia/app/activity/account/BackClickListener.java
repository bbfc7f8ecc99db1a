/*
 * Routes the title bar back button to goBackOrFinish, so it walks back through web view history
 * first.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AccoutOperationActivity activity;

    BackClickListener(AccoutOperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBackOrFinish();
    }
}
