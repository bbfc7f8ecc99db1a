/*
 * Builds the pull-to-refresh indicator view by inflating a layout of a label, an arrow image and a
 * spinning progress view into itself. The overridden state methods then switch which of these
 * shows and what the label reads. The constructor's mode picks the pull-up or pull-down label and
 * arrow. Two 150 ms rotations flip the arrow between its two directions. The label setters only
 * store text, and the new text appears at the next state call.
 */
package com.bralaren.framework.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralaren.framework.R;
import com.bralaren.framework.widget.MRotateView;

/**
 * 默认的下拉刷新头部布局
 */
public class PullToRefreshHeader extends PullToRefreshHeaderBase {

    /**
     * Length in milliseconds of each arrow flip, shared by both rotations.
     */
    static final int DEFAULT_ROTATION_ANIMATION_DURATION = 150;

    protected TextView headerText;
    protected ImageView headerImage;
    protected MRotateView headerProgress;

    protected Animation rotateAnimation;
    protected Animation resetRotateAnimation;

    protected String pullLabel;
    protected String refreshingLabel;
    protected String releaseLabel;

    /**
     * With no mode given, 2 is used, so the pull-up label and up arrow are shown.
     */
    public PullToRefreshHeader(Context context) {
        super(context);
        initialize(2);
    }

    public PullToRefreshHeader(Context context, int mode) {
        super(context);
        initialize(mode);
    }



    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(2);
    }

    protected void initialize(int mode){//mode为2时使用上拉的文字和箭头，其余为下拉
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's children to this header and returns the
        // header itself, so the lookups below search inside it.
        ViewGroup headerView = (ViewGroup) inflater.inflate(R.layout.pull_to_refresh_header, this);
        headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
        headerProgress = (MRotateView) headerView.findViewById(R.id.pull_to_refresh_progress);

        final Interpolator interpolator = new LinearInterpolator();
        // Turns from 0 to -180 degrees around the image's own centre (0.5 of its width and
        // height); fillAfter keeps the flipped pose after it ends instead of snapping back.
        rotateAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
        rotateAnimation.setFillAfter(true);

        // The reverse turn, from -180 back to 0, brings a flipped arrow back to its first
        // direction.
        resetRotateAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        resetRotateAnimation.setInterpolator(interpolator);
        resetRotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
        resetRotateAnimation.setFillAfter(true);

        releaseLabel = getResources().getString(R.string.pull_to_refresh_release_label);
        switch (mode) {
            case 2:
                pullLabel = getResources().getString(R.string.pull_to_refresh_pullup_label);
                break;
            default:
                pullLabel = getResources().getString(R.string.pull_to_refresh_pulldown_label);
                break;
        }
        refreshingLabel = getResources().getString(R.string.pull_to_refresh_refreshing_label);

        // Uses the same mode test as the label switch above, so mode 2 pairs the pull-up text with
        // the up arrow and any other value pairs the pull-down text with the down arrow.
        switch (mode) {
            case 2:
                headerImage.setImageResource(R.drawable.widget_pulltorefresh_up_arrow);
                break;
            default:
                headerImage.setImageResource(R.drawable.widget_pulltorefresh_down_arrow);
                break;
        }
    }

    @Override
    protected void pullToRefresh() {
        headerText.setText(pullLabel);
        // Clearing first drops any running or filled rotation, so the new one starts from its own
        // from-angle.
        headerImage.clearAnimation();
        headerImage.startAnimation(resetRotateAnimation);
    }

    @Override
    protected void refreshing() {
        headerText.setText(refreshingLabel);
        headerImage.clearAnimation();
        // The spinner takes the arrow's place while refreshing; reset reverses these two
        // visibility changes.
        headerImage.setVisibility(View.GONE);
        headerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void releaseToRefresh() {
        headerText.setText(releaseLabel);
        headerImage.clearAnimation();
        headerImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void reset() {
        headerText.setText(pullLabel);
        headerImage.setVisibility(View.VISIBLE);
        headerProgress.setVisibility(View.GONE);
    }

    @Override
    protected void setPullLabel(String pullLabel) {
        // Only stores the text; the label changes at the next pullToRefresh, releaseToRefresh,
        // refreshing or reset call.
        this.pullLabel = pullLabel;
    }

    @Override
    protected void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    protected void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
}
