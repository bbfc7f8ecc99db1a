/*
 * Bottom tab bar with four tabs. The overridden focusChildView and unfocusChildView take a tab
 * position and set that tab's TextView color and top drawable. Position 3 also gets a BadgeView
 * when it is unfocused, and the badge is shown unless gender selection is enabled. While the bar
 * is attached to a window, TabBarBadgeReceiver listens for "action_refresh_badge" and hides that
 * badge.
 */
package com.baidu.hao123tejia.app.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.hao123tejia.Application;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.view.set.BadgeView;
import com.bralaren.framework.widget.MTabBar;

/**
 * 底bar
 * 
 */
public class MainTabBar extends MTabBar {

	/**
	 * Package-private so that TabBarBadgeReceiver can hide it. It stays null until position 3 has
	 * been unfocused once.
	 */
	BadgeView						badgeView;

	/**
	 * Made when the field is created, so that register and unregister both use the same receiver
	 * instance.
	 */
	private BroadcastReceiver	refreshReceiver	= new TabBarBadgeReceiver(this);

	public MainTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 注册广播接收者
	private void registerRefreshReceiver() {
		Application.getInstance().registerLocalReceiver(refreshReceiver, new IntentFilter("action_refresh_badge"));
	}

	// 注销广播接收者
	private void unregisterRefreshReceiver() {
		Application.getInstance().unregisterLocalReceiver(refreshReceiver);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.view_main_bar;
	}

	@Override
	protected int[] getChildViewResIDs() {
		// The array order sets the positions: tab01 is 0 and tab04 is 3, matching the switch cases
		// below.
		int[] ids = new int[] { R.id.tab01, R.id.tab02, R.id.tab03, R.id.tab04 };
		return ids;
	}

	@Override
	protected void focusChildView(int position, View view) {
		// For a position outside 0 to 3 the value stays 0, and
		// setCompoundDrawablesWithIntrinsicBounds then sets no top drawable.
		int drawableID = 0;
		switch (position) {
			case 0:
				drawableID = R.drawable.mainbar_index_focus;
				break;

			case 1:
				drawableID = R.drawable.mainbar_category_focus;
				break;

			case 2:
				drawableID = R.drawable.mainbar_brand_focus;
				break;

			case 3:
				// Position 3's first child may be a ViewGroup, and then the TextView is one level
				// deeper.
				View v = ((ViewGroup) view).getChildAt(0);
				// v 为ViewGroup时，其第一个子视图为TextView
				if (v instanceof ViewGroup) {
					TextView tv = (TextView) ((ViewGroup) v).getChildAt(0);
					tv.setTextColor(this.getResources().getColor(R.color.mainbar_focus_fg));
					tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mainbar_my_focus, 0, 0);
				} else {
					TextView tv = (TextView) v;
					tv.setTextColor(this.getResources().getColor(R.color.mainbar_focus_fg));
					tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mainbar_my_focus, 0, 0);
				}
				// Returns early because position 3 is already styled here. The shared code below
				// expects the TextView to be the tab's direct first child.
				return;
			default:
				break;
		}
		// For positions 0 to 2, the first child of the tab view must be a TextView, or this cast
		// throws ClassCastException.
		TextView tv = (TextView) ((ViewGroup) view).getChildAt(0);
		tv.setTextColor(this.getResources().getColor(R.color.mainbar_focus_fg));
		tv.setCompoundDrawablesWithIntrinsicBounds(0, drawableID, 0, 0);

	}

	@Override
	protected void unfocusChildView(int position, View view) {
		int drawableID = 0;
		switch (position) {
			case 0:
				drawableID = R.drawable.mainbar_index;
				break;

			case 1:
				drawableID = R.drawable.mainbar_category;
				break;

			case 2:
				drawableID = R.drawable.mainbar_brand;
				break;

			case 3:
				View v = ((ViewGroup) view).getChildAt(0);
				if (v instanceof ViewGroup) {
					TextView tv = (TextView) ((ViewGroup) v).getChildAt(0);
					tv.setTextColor(this.getResources().getColor(R.color.mainbar_unfocus_fg));
					tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mainbar_my, 0, 0);
					// In the nested layout the badge is created once and then reused. In the
					// direct-TextView branch below, a new BadgeView is created on every unfocus.
					if (badgeView == null) {
						badgeView = new BadgeView(mContext, tv);
						badgeView.setBadgeMargin(0);
						badgeView.setLeftPadding();
					}

				} else {
					TextView tv = (TextView) v;
					tv.setTextColor(this.getResources().getColor(R.color.mainbar_unfocus_fg));
					tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mainbar_my, 0, 0);
					/* 设置小红点 */
					badgeView = new BadgeView(mContext, tv);
					badgeView.setBadgeMargin(0);
					badgeView.setLeftPadding();

				}

				/* 根据设置状态显示小红点 */
				if (!AppSettings.isGenderSelectionEnabled()) {
					badgeView.showBadge();
				}
				return;

			default:
				break;
		}
		TextView tv = (TextView) ((ViewGroup) view).getChildAt(0);
		tv.setTextColor(this.getResources().getColor(R.color.mainbar_unfocus_fg));
		tv.setCompoundDrawablesWithIntrinsicBounds(0, drawableID, 0, 0);

	}

	@Override
	protected void onAttachedToWindow() {
		// Registration follows attach and detach, so the receiver only listens while the bar is in
		// a window, and each register is paired with one unregister.
		super.onAttachedToWindow();
		/* 注册广播接收者 */
		registerRefreshReceiver();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		/* 注销广播接收者 */
		unregisterRefreshReceiver();
	}
}
