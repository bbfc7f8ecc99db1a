/*
 * Banner that shows a list of CategoryEntity in an AdsBannerPager with a dot bar under it.
 * onFindView sizes the root to 38% of the screen width and creates a 10-slot cache of page views.
 * The first onApplyData installs BannerPagerAdapter and BannerPageListener; later calls only
 * notify the adapter. Each data load resets the tracked index and shows page 0. setCurrentPage
 * wraps any position into range, moves the pager only when the index changes, and shows dots only
 * for more than one item.
 */
package com.baidu.hao123tejia.app.view.index.compatible;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.view.index.AdsBannerDotBar;
import com.baidu.hao123tejia.app.view.index.AdsBannerItem;
import com.bralaren.framework.manager.WindowManager;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

import java.util.ArrayList;

public class AdsBannerView extends MRelativeLayout<ArrayList<CategoryEntity>> {

    private View rootView;

    AdsBannerPager pager;

    /**
     * Page views cached by data index mod 10; BannerPagerAdapter fills the cache and
     * BannerClickListener reads it.
     */
    protected AdsBannerItem[] items;

    private AdsBannerDotBar dotBar;

    /**
     * Set to -1 by onApplyData so that the following setCurrentPage(0) always moves the pager.
     */
    private int currentIndex;

    public AdsBannerView(Context context) {
        super(context);
    }

    public AdsBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void setCurrentPage(int position) {
        // An empty list returns before the modulo below, which would otherwise divide by zero.
        if (mDataItem.isEmpty())
            return;

        // Wraps negative and too-large positions: with 3 items, -1 gives (3 + -1) % 3 = 2 and 4
        // gives (3 + 1) % 3 = 1.
        int index = (mDataItem.size() + position % mDataItem.size()) % mDataItem.size();

        if (currentIndex != index) {
            pager.setCurrentItem(index);
            currentIndex = index;
        }

        if (mDataItem.size() > 1) {
            dotBar.setVisibility(VISIBLE);
            dotBar.setCurrentIndex(index);
        } else {
            dotBar.setVisibility(GONE);
        }
    }

    @Override
    public void onApplyTheme(String themeName) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_index_adsbannerview;
    }

    @Override
    protected void onFindView() {
        this.rootView = findViewById(R.id.rootview);
        pager = (AdsBannerPager) findViewById(R.id.container);
        dotBar = (AdsBannerDotBar) findViewById(R.id.dotbar);
        items = new AdsBannerItem[10];

        // banner高度按屏幕宽度的比例计算
        int width = WindowManager.get().getScreenWidth();
        // Example: a 1080 px wide screen gives 1080 × 0.38 = 410.4, truncated to 410 px.
        int height = (int) (width * 0.38f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);
        rootView.setLayoutParams(layoutParams);
        rootView.requestLayout();
    }

    @Override
    protected void onApplyData() {
        // The adapter reads mDataItem live, so after the first setup a notify is enough to refresh
        // it.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new BannerPagerAdapter(AdsBannerView.this));
            pager.setOnPageChangeListener(new BannerPageListener(AdsBannerView.this));
        } else {
            pager.getAdapter().notifyDataSetChanged();
        }

        currentIndex = -1;

        // One dot per item, set before setCurrentPage highlights index 0.
        dotBar.setDataSource(mDataItem.size());
        setCurrentPage(0);
    }

    @Override
    protected void onBindListener() {
        pager.setOnSingleTouchListener(new BannerClickListener(AdsBannerView.this));
    }

}
