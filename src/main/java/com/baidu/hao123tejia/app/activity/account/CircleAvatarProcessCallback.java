/*
 * Crops every avatar bitmap loaded into the account screen's image view into a circle before it is
 * shown.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.graphics.Bitmap;

import com.bralaren.framework.utils.ImageUtils;
import com.bralaren.framework.widget.base.MImageView;

class CircleAvatarProcessCallback implements MImageView.IProcessCallback {
    final AccountManagerActivity activity;

    CircleAvatarProcessCallback(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap processBitmap(String id, Bitmap bitmap) {
        // The id argument is ignored; every image gets the same circular crop.
        return ImageUtils.getCircleBitmap(bitmap);
    }
}
