/*
 * Click listener that cancels the given ImageAdDialog; ImageAdDialog attaches it to its close
 * button.
 */
package com.baidu.hao123tejia.app.view.index;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ImageAdDialog dialog;

    CloseClickListener(ImageAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
    }

}
