/*
 * One category tile showing a name and an image. The image loads from the tips URL when that is
 * set, otherwise from the icon URL, and the load passes a CategoryImageCallback for this tile.
 * setImage resizes the icon view to a fixed height while keeping the bitmap's aspect ratio. The
 * click listener is attached only once data is present, and CategoryView supplies the position and
 * more-listener before the data.
 */
package com.baidu.hao123tejia.app.view.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.bralaren.framework.cache.image.ImageFetcher;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.imageview.MThumbImageView;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

public class CategoryItem extends MLinearLayout<CategoryEntity> {
    public CategoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryItem(Context context) {
        super(context);
    }

    private View.OnClickListener clickListener = new CategoryClickListener(this);

    @ViewInject(R.id.imgicon)
    private MThumbImageView icon;

    @ViewInject(R.id.name)
    private TextView nameView;

    /**
     * The URL requested by the latest onApplyData. It is package-visible, so other classes in this
     * package can read it.
     */
    String imageUrl;

    /**
     * Drawables that are not a BitmapDrawable leave the view unchanged. For example, a 200x100
     * bitmap gives a ratio of 2.0, so with a 48 px height dimension the width becomes 96 px.
     */
    final void setImage(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Clears any background resource once a real bitmap arrives.
            icon.setBackgroundResource(0);

            float ratio = bitmap.getWidth() * 1.00f / bitmap.getHeight();

            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.index_category_icon_height);
            layoutParams.width = (int) (ratio * layoutParams.height * 1.00f);
            icon.setLayoutParams(layoutParams);
            icon.requestLayout();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_index_category_item;
    }

    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onApplyData() {
        nameView.setText(mDataItem.name);

        // Prefer the tips image over the icon when present
        if (!TextUtils.isEmpty(mDataItem.tips)) {
        	imageUrl = mDataItem.tips;
        } else {
        	imageUrl = mDataItem.icon;
        }

        ImageFetcher.get().loadImage(icon, imageUrl, 0, 0, true, new CategoryImageCallback(this));

    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // Without data, no click listener is attached, so a tile bound before its data arrives is
        // not clickable.
        if (mDataItem != null) {
            this.setOnClickListener(clickListener);
        }
    }

    /**
     * Set by CategoryView just before it applies data to this tile; null if CategoryView had no
     * listener set.
     */
    MoreClickListener clickMoreListener;

    public void setClickMore(MoreClickListener listener) {
        this.clickMoreListener = listener;
    }
}
