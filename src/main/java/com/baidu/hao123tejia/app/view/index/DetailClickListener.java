/*
 * Click listener that opens the ad link and closes the dialog through openWebAndDismiss;
 * ImageAdDialog attaches it to its image.
 */
package com.baidu.hao123tejia.app.view.index;

import android.view.View;

class DetailClickListener implements View.OnClickListener {

    final ImageAdDialog dialog;

    DetailClickListener(ImageAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.openWebAndDismiss();
    }

}
