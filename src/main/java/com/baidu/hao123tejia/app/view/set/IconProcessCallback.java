package com.baidu.hao123tejia.app.view.set;

import android.graphics.Bitmap;

import com.bralaren.framework.utils.ImageUtils;
import com.bralaren.framework.widget.base.MImageView;

/**
 * Crops the header's avatar to a circle before it is shown.
 */
class IconProcessCallback implements MImageView.IProcessCallback {

    final UserView userView;

    IconProcessCallback(UserView userView) {
        this.userView = userView;
    }

    @Override
    public Bitmap processBitmap(String id, Bitmap bitmap) {
        // Every bitmap gets the same circular crop, whatever its id.
        return ImageUtils.getCircleBitmap(bitmap);
    }
}
