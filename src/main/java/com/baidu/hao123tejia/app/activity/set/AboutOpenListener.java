/*
 * Opens the about page from the settings screen with an explicit intent; the settings screen is
 * not finished, so it stays underneath.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.content.Intent;
import android.view.View;

class AboutOpenListener implements View.OnClickListener {
    final SetActivity activity;
    AboutOpenListener(SetActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }
}
