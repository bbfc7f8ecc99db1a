package com.bralaren.framework.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.bralaren.framework.widget.base.MImageView;

/**
 * Image view for thumbnails loaded by URL (setImageUrl), with an optional bitmap rework
 * (setProcessCallbackListener).
 */
public class MThumbImageView extends MImageView {

    public MThumbImageView(Context context) {
        super(context);
    }

    public MThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Three constructors matching the View ones, so the view can be built in code or inflated from
     * a layout, with or without a style.
     */
    public MThumbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
