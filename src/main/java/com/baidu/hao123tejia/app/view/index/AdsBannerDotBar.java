/*
 * Row of page-indicator dots for the ad banner. The applied data is the dot count, held between 0
 * and 5. setCurrentIndex picks which dot uses the selected drawable, and every other dot uses the
 * unselected one.
 */
package com.baidu.hao123tejia.app.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.hao123tejia.R;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class AdsBannerDotBar extends MLinearLayout<Integer> {

    /**
     * This index is not reclamped when the count changes, so a count lower than it leaves no dot
     * selected until setCurrentIndex runs again.
     */
    private int currentIndex = 0;

    public AdsBannerDotBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsBannerDotBar(Context context) {
        super(context);
    }

    @Override
    protected void onApplyData() {
        if (mDataItem < 0) {
            mDataItem = 0;
        }

        if (mDataItem > 5) {
            mDataItem = 5;
        }

        // Removes surplus dots from the end: with 5 existing dots and a count of 3, indexes 4 and
        // then 3 are removed.
        for (int i = getChildCount() - 1; i >= mDataItem; i--) {
            removeViewAt(i);
        }

        int margin_left = (int) getResources().getDimension(R.dimen.index_adsbanner_dot_space);
        // Adds new dots until the count is reached. Each dot gets left padding as the spacing
        // between dots.
        for (int i = getChildCount(); i < mDataItem; i++) {

            ImageView imageView = new ImageView(mContext);
            imageView.setPadding(margin_left, 0, 0, 0);
            addView(imageView);
        }

        updateDots();
    }

    protected void updateDots() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i == currentIndex) {
                imageView.setImageResource(R.drawable.icon_dot_sel);
            } else {
                imageView.setImageResource(R.drawable.icon_dot_unsel);
            }
        }
    }

    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        if (currentIndex < 0) {
            currentIndex = 0;
        }

        // With no dots, the index ends at -1 after both clamps, so no dot is marked selected.
        if (currentIndex > getChildCount() - 1) {
            currentIndex = getChildCount() - 1;
        }

        updateDots();
    }
}
