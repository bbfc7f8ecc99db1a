/*
 * A single ad banner page that shows a category's icon and name, inflated from its own layout
 * resource. onFindView looks up both views before onApplyData writes the icon URL and name into
 * them. The page binds no listeners and ignores themes.
 */
package com.baidu.hao123tejia.app.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.bralaren.framework.widget.imageview.MThumbImageView;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

public class AdsBannerItem extends MRelativeLayout<CategoryEntity> {

    private MThumbImageView imageView;

    private TextView titleView;

    @Override
    protected void onApplyData() {
        // The data item must be non-null here, because it is read with no check.
        imageView.setImageUrl(mDataItem.icon);
        titleView.setText(mDataItem.name);
    }

    public AdsBannerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsBannerItem(Context context) {
        super(context);
    }

    @Override
    protected void onBindListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_index_adsbanneritem;
    }

    @Override
    protected void onFindView() {
        imageView = (MThumbImageView) findViewById(R.id.imgpic);
        titleView = (TextView) findViewById(R.id.tvtitle);
    }

    @Override
    public void onApplyTheme(String path) {

    }
}
