/*
 * One product row in the search list, using the product list item layout with a selector
 * background. Taps go to SearchProductClickListener, which logs them as recommendation or plain
 * result clicks according to recommendMode. Long presses go to a listener that consumes them.
 */
package com.baidu.hao123tejia.app.view.search;

import android.content.Context;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

/**
 * @ClassName SearchProductItemView
 */
public class SearchProductItemView extends MRelativeLayout<ProductEntity> {

    private View.OnClickListener clickListener = new SearchProductClickListener(this);

    /**
     * Fixed at construction and read by SearchProductClickListener when it picks the event name.
     */
    boolean recommendMode;

    public SearchProductItemView(Context context, boolean recommendMode) {
        super(context);
        this.recommendMode = recommendMode;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_product_listitem;
    }

    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);

        setBackgroundResource(R.drawable.product_listview_selector);
    }

    @Override
    protected void onApplyData() {
        setDataContext(mDataItem);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // The click listener is created once with this view and reused on each bind, while a new
        // long-click listener is made each time.
        setOnClickListener(clickListener);
        setOnLongClickListener(new SearchProductLongClickListener(this));
    }

}
