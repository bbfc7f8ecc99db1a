/*
 * An image that rotates in visible steps while it is shown. setVisibility starts the animation on
 * VISIBLE and clears it on any other value. initializeAttr reads the frame count and duration from
 * XML and starts the animation if the view is already visible.
 */
package com.bralaren.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.bralaren.framework.R;
import com.bralaren.framework.widget.base.MImageView;

public class MRotateView extends MImageView {

	protected Animation mAnimation;
	protected int mDuration;
	protected int mFrameCount;

	public MRotateView(Context context) {
		super(context);
	}

	public MRotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initializeAttr(AttributeSet attrs, int defStyle) {
		super.initializeAttr(attrs, defStyle);
		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MRotateView);
		// Defaults are 12 frames and 1000 ms per run of the animation.
		mFrameCount = array.getInt(R.styleable.MRotateView_frameCount, 12);
		mDuration = array.getInt(R.styleable.MRotateView_duration, 1000);
		array.recycle();

		if (getVisibility() == View.VISIBLE) {
			startAnimation();
		}
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			startAnimation();
		} else {
			clearAnimation();
		}

	}

	public void startAnimation() {
		startAnimation(mFrameCount, mDuration);
	}

	public void startAnimation(int frameCount, int duration) {
		mDuration = duration;
		mFrameCount = frameCount;
		if (null == mAnimation) {
			mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotateview);
			// 按帧数分段，使旋转呈跳帧效果
			mAnimation.setInterpolator(new Interpolator() {

				@Override
				public float getInterpolation(float input) {
					// Reads mFrameCount on each frame, so a later frame count applies without a
					// new interpolator; with 12 frames, an input of 0.55 gives floor(6.6)/12 =
					// 0.5, so progress moves in twelfths.
					return (float) Math.floor(mFrameCount * input) / mFrameCount;
				}
			});
		}
		// Cancel and reset restart the shared animation from its beginning with the new duration.
		mAnimation.cancel();
		mAnimation.reset();
		mAnimation.setDuration(mDuration);
		startAnimation(mAnimation);
	}
}
