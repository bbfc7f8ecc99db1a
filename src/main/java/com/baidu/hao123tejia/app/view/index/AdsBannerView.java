/*
 * Ad banner that pairs a looping pager with a dot bar over a list of categories. Applying data
 * creates the pager adapter and page listener the first time, or refreshes the existing adapter
 * afterwards. It then sizes the dot bar to the item count and selects page 0. selectPage keeps the
 * pager, the dot bar and currentPosition in agreement.
 */
package com.baidu.hao123tejia.app.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.bralaren.framework.manager.WindowManager;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

import java.util.ArrayList;

public class AdsBannerView extends MRelativeLayout<ArrayList<CategoryEntity>> {

    private View rootView;
    
    AdsBannerPager pager;
    private AdsBannerDotBar dotBar;
    protected AdsBannerItem[] items;

    public AdsBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsBannerView(Context context) {
        super(context);
    }

    /**
     * The last page passed to the pager; -1 forces the next selectPage call to move the pager.
     */
    private int currentPosition;

    protected void selectPage(int index) {

        if (mDataItem.isEmpty()) {
            return;
        }

        // Wraps any index, including negative ones, into range. With 3 items, -1 gives -1 and then
        // 2, and 7 gives 1 both times.
        int pos = index % mDataItem.size();
        pos = (mDataItem.size() + pos) % mDataItem.size();

        if (currentPosition != pos) {
            pager.setCurrentItem(pos);
            currentPosition = pos;
        }

        // A single item hides the dots, since there is nothing to page between.
        if (mDataItem.size() > 1) {
            dotBar.setVisibility(View.VISIBLE);
            dotBar.setCurrentIndex(pos);
        } else {
            dotBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_index_adsbannerview;
    }

    @Override
    protected void onApplyData() {

        if (pager.getAdapter() == null) {
            pager.setAdapter(new AdsBannerAdapter(AdsBannerView.this));
            pager.setOnPageChangeListener(new BannerPageListener(AdsBannerView.this));
        } else {
            pager.getAdapter().refresh();
        }


        // Reset so that selectPage(0) sets the pager even if it already showed page 0 before the
        // data changed.
        currentPosition = -1;
        dotBar.setDataSource(mDataItem.size());
        selectPage(0);
    }

    @Override
    protected void onBindListener() {

        pager.setOnSingleTouchListener(new BannerClickListener(this));

    }

    @Override
    protected void onFindView() {
        rootView = findViewById(R.id.rootview);
        
        pager = (AdsBannerPager) findViewById(R.id.container);
        dotBar = (AdsBannerDotBar) findViewById(R.id.dotbar);
        items = new AdsBannerItem[10];

        // The height is 0.38 of the screen width, truncated (720 px gives 273); width -1 is
        // MATCH_PARENT.
        android.widget.RelativeLayout.LayoutParams layoutParams =
        		new android.widget.RelativeLayout.LayoutParams(-1, (int) (WindowManager.get()
                .getScreenWidth() * 0.38f));
        rootView.setLayoutParams(layoutParams);
        rootView.requestLayout();
    }


    @Override
    public void onApplyTheme(String themePath) {

    }
}
