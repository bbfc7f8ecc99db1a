/*
 * ImageView that draws a badge-point bitmap over another view. It moves the target into a new
 * FrameLayout and adds itself on top, placed by gravity and margins. For a TabWidget it instead
 * adds the container inside the tab view at tabIndex. A badge with a target starts hidden, one
 * without a target is shown at once, and show and hide set both the visibility and the visible
 * flag that isShown returns.
 */
package com.baidu.hao123tejia.app.view.set;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabWidget;

import com.baidu.hao123tejia.R;

public class BadgeView extends ImageView {
	/**
	 * Position codes read by updateLayoutParams; any other value gets wrap-content params with no
	 * gravity or margins set.
	 */
	private static final int BADGE_POSITION_TOP_LEFT = 1;
	private static final int BADGE_POSITION_TOP_RIGHT = 2;
	private static final int BADGE_POSITION_BOTTOM_LEFT = 3;
	private static final int BADGE_POSITION_BOTTOM_RIGHT = 4;
	private static final int BADGE_POSITION_CENTER = 5;

	/**
	 * Static, so all badges share them; each new badge replaces them in init.
	 */
	private static Animation showAnimation;
	private static Animation hideAnimation;

	private Context context;
	private View target;
	private Bitmap badgeBitmap;
	private boolean visible;
	private int badgePosition;
	private int horizontalBadgeMargin;
	private int verticalBadgeMargin;
	private int tabIndex;

	public BadgeView(Context context) {
		this(context, (AttributeSet) null, 0);
	}

	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, null, 0);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
		super(context, attrs, defStyle);
		init(context, target, tabIndex);
	}

	public BadgeView(Context context, View target) {
		this(context, null, 0, target, 0);
	}

	public BadgeView(Context context, TabWidget target, int tabIndex) {
		this(context, null, 0, target, tabIndex);
	}

	private int dpToPx(int dp) {
		// Converts using the display density and truncates to int, so 5dp at density 2.0 gives
		// 10px.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
		return px;
	}

	private void init(Context context, View view, int tabIndex) {
		this.context = context;
		this.target = view;
		this.tabIndex = tabIndex;
		this.badgePosition = BADGE_POSITION_TOP_RIGHT;
		this.horizontalBadgeMargin = dpToPx(5);
		this.verticalBadgeMargin = dpToPx(5);

		int padding = dpToPx(0);
		setPadding(padding, 0, padding, 0);

		BadgeView.showAnimation = new AlphaAnimation(0, 1);
		BadgeView.showAnimation.setInterpolator(new DecelerateInterpolator());
		BadgeView.showAnimation.setDuration(200);

		BadgeView.hideAnimation = new AlphaAnimation(1, 0);
		BadgeView.hideAnimation.setInterpolator(new AccelerateInterpolator());
		BadgeView.hideAnimation.setDuration(200);

		this.visible = false;
		// A target gets wrapped with the badge hidden; without one there is no container, so the
		// badge is shown straight away.
		if (this.target != null) {
			wrapTarget(this.target);
		} else {
			this.showBadge();
		}
	}

	private void wrapTarget(View target) {
		// Layout params and parent are read before the target is detached, so the container can
		// take its exact slot.
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		ViewParent parent = target.getParent();

		FrameLayout badgeContainer = new FrameLayout(context);

		if (target instanceof TabWidget) {
			// The target field is replaced by the tab child view, so getTarget returns that tab
			// view rather than the TabWidget.
			this.target = ((TabWidget) target).getChildTabViewAt(this.tabIndex);
			((ViewGroup) this.target).addView(badgeContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			this.setVisibility(View.GONE);
			badgeContainer.addView(this);
		} else {
			// Needs the target to already sit in a ViewGroup parent; the container takes the
			// target's index and layout params, so sibling order and sizing are kept.
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			group.removeView(target);

			group.addView(badgeContainer, index, lp);
			badgeContainer.addView(target);

			this.setVisibility(View.GONE);
			badgeContainer.addView(this);
			group.invalidate();
		}
	}

	private void showBadge(boolean anim, Animation animation) {
		// The bitmap is decoded once and reused, and an image already set on the view is kept.
		if (getDrawable() == null) {
			if (badgeBitmap == null) {
				badgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.badge_point);
			}
			setImageBitmap(badgeBitmap);
		}

		// Params are rebuilt on every show, so setBadgePosition and setBadgeMargin take effect
		// only at the next show.
		this.updateLayoutParams();

		if (anim) {
			this.startAnimation(animation);
		}
		this.setVisibility(View.VISIBLE);
		this.visible = true;
	}

	private void hideBadge(boolean anim, Animation animation) {
		this.setVisibility(View.GONE);
		if (anim) {
			this.startAnimation(animation);
		}
		this.visible = false;
	}

	private void updateLayoutParams() {
		// Margins apply only on the sides at the gravity edges; for example, top-right with 5dp
		// margins gives left 0, top 5dp, right 5dp, bottom 0.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		switch (this.badgePosition) {
			case BADGE_POSITION_BOTTOM_LEFT:
				lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
				lp.setMargins(horizontalBadgeMargin, 0, 0, verticalBadgeMargin);
				break;
			case BADGE_POSITION_BOTTOM_RIGHT:
				lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				lp.setMargins(0, 0, horizontalBadgeMargin, verticalBadgeMargin);
				break;
			case BADGE_POSITION_TOP_LEFT:
				lp.gravity = Gravity.TOP | Gravity.LEFT;
				lp.setMargins(horizontalBadgeMargin, verticalBadgeMargin, 0, 0);
				break;
			case BADGE_POSITION_TOP_RIGHT:
				lp.gravity = Gravity.TOP | Gravity.RIGHT;
				lp.setMargins(0, verticalBadgeMargin, horizontalBadgeMargin, 0);
				break;
			case BADGE_POSITION_CENTER:
				lp.gravity = Gravity.CENTER;
				lp.setMargins(0, 0, 0, 0);
				break;
			default:
				break;
		}

		setLayoutParams(lp);
	}

	public void setLeftPadding(){
		// Replaces all padding: 5dp on the left and zero on the other sides.
		int padding = dpToPx(5);
		setPadding(padding, 0, 0, 0);
	}
	public void showBadge() {
		this.showBadge(false, null);
	}

	public void hideBadge() {
		this.hideBadge(false, null);
	}

	public int getBadgePosition() {
		return this.badgePosition;
	}

	public int getHorizontalBadgeMargin() {
		return this.horizontalBadgeMargin;
	}

	public View getTarget() {
		return this.target;
	}

	public int getVerticalBadgeMargin() {
		return this.verticalBadgeMargin;
	}

	@Override
	public boolean isShown() {
		// Returns the flag set by show and hide, not the framework's ancestor-visibility check.
		return this.visible;
	}

	/**
	 * Sets both margins in pixels; they apply at the next show.
	 */
	public void setBadgeMargin(int pixels) {
		this.horizontalBadgeMargin = pixels;
		this.verticalBadgeMargin = pixels;
	}

	/**
	 * Expects one of the private BADGE_POSITION codes.
	 */
	public void setBadgePosition(int layoutPosition) {
		this.badgePosition = layoutPosition;
	}

}
