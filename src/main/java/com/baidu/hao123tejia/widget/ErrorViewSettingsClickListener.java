/*
 * Click listener that opens the system settings screen by starting the standard settings intent
 * action from the error view's context.
 */
package com.baidu.hao123tejia.widget;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class ErrorViewSettingsClickListener implements View.OnClickListener {
    final ErrorView errorView;

    ErrorViewSettingsClickListener(ErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void onClick(View view) {
        errorView.getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
