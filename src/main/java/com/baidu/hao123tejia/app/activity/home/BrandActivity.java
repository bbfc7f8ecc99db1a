/*
 * Shows the brand tab: the paged brand list, a floating bar whose back-to-top button is visible
 * only while the list reports isTop true, and a share button for the link the list hands back on
 * load. onBindListener makes this activity the listener of the list, the bar and the share button,
 * and onApplyData sets the bar's starting state. Until onDataLoaded has stored a non-empty link,
 * the share button only shows an error toast.
 */
package com.baidu.hao123tejia.app.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.BaseActivity;
import com.baidu.hao123tejia.app.entity.BrandListEntity;
import com.baidu.hao123tejia.app.view.FloatBar;
import com.baidu.hao123tejia.app.view.FloatBarActionCallback;
import com.baidu.hao123tejia.app.view.brand.BrandListViewListener;
import com.baidu.hao123tejia.app.view.brand.ListView;
import com.baidu.hao123tejia.external.share.Share;
import com.bralaren.framework.common.ViewInject;

/**
 * Brand tab: the paged brand list. Back-to-top shows while scrolling back up, and the share button
 * shares the link the list's first page carries.
 */
public class BrandActivity extends BaseActivity implements BrandListViewListener, FloatBarActionCallback,
        View.OnClickListener {

    @ViewInject(R.id.titlebar_title)
    private TextView titleView;

    @ViewInject(R.id.tvshare)
    private View shareButton;

    @ViewInject(R.id.lstdata)
    private ListView listView;

    @ViewInject(R.id.uvfloatbar)
    private FloatBar floatBar;

    /**
     * Link from the most recent onDataLoaded; null before any load, and replaced by every later
     * load, even with an empty value.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        listView.setListViewListener(this);
        floatBar.setActionCallback(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        // Brand rows have one form only, so the mode switch is hidden.
        floatBar.setModeVisibility(View.GONE);
        // Hidden at start; onScrollTopChanged is the only place that shows it again.
        floatBar.setTopVisibility(View.GONE);
    }

    @Override
    public void onScrollTopChanged(boolean isTop) {
        floatBar.setTopVisibility(isTop ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDataLoaded(BrandListEntity listEntity) {
        shareUrl = listEntity.share;
    }

    @Override
    public void onTopClicked() {
        listView.scrollToTop();
    }

    @Override
    public void onModeChanged() {
        // The mode switch is hidden on this tab.
    }

    /** The share button. */
    @Override
    public void onClick(View v) {
        // Covers both null and empty, so a tap before any data has arrived shows the toast instead
        // of opening the share view.
        if (TextUtils.isEmpty(shareUrl)) {
            showToastMessage(R.string.share_param_error);
        } else {
            // The screen title is passed as both of the two text arguments of the share.
            String title = titleView.getText().toString();
            Share.showShareView(this, listView, "", shareUrl, title, title, true);
        }
    }
}
