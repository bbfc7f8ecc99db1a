/*
 * Starts the image picker when the avatar row is tapped.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.content.Intent;
import android.view.View;

class AvatarPickClickListener implements View.OnClickListener {
    final AccountManagerActivity activity;

    AvatarPickClickListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        // Request code 1001 tells onActivityResult to hand the returned extras to a
        // PortraitUploadTask.
        activity.startActivityForResult(intent, 1001);
    }
}
