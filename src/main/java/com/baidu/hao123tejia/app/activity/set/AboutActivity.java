/*
 * Shows the about page: onCreate sets the layout, onApplyData titles the bar with the about
 * string, and onBindListener makes the left title bar image close the page.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.BaseActivity;
import com.bralaren.framework.common.ViewInject;

public class AboutActivity extends BaseActivity {

    @ViewInject(R.id.titlebar_imgleft)
    private ImageView backButton;
    @ViewInject(R.id.titlebar_title)
    private TextView titleView;

    @Override
    protected void onApplyData() {
        super.onApplyData();
        titleView.setText(R.string.set_about);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        backButton.setOnClickListener(new AboutBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
