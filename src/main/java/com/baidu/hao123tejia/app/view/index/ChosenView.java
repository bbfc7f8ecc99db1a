/*
 * One chosen entry shown as a clickable image. Applying data sets the image URL, and the click
 * listener is attached only when data is present. A null item, which ChosenListView passes for
 * empty slots, leaves both the image and the listener as they were.
 */
package com.baidu.hao123tejia.app.view.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.ChosenEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.imageview.MThumbImageView;
import com.bralaren.framework.widget.layoutview.MRelativeLayout;

public class ChosenView extends MRelativeLayout<ChosenEntity> {

    public ChosenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChosenView(Context context) {
        super(context);
    }

    @ViewInject(R.id.image)
    private MThumbImageView imageView;

    /**
     * A single listener is created per view and reused on every bind.
     */
    private View.OnClickListener clickListener = new ChosenClickListener(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.view_index_chosen;
    }

    @Override
    protected void onApplyData() {
        if (mDataItem != null) {
            imageView.setImageUrl(mDataItem.icon);
        }
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        if (mDataItem != null) {
            this.setOnClickListener(clickListener);
        }
    }
}
