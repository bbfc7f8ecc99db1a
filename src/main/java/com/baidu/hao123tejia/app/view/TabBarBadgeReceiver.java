/*
 * Local broadcast receiver owned by MainTabBar. On "action_refresh_badge" it hides the tab bar's
 * badge if the badge exists and is currently shown. A null intent, any other action or a null
 * badge does nothing.
 */
package com.baidu.hao123tejia.app.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 底bar的小红点广播接收器
 * 
 */
class TabBarBadgeReceiver extends BroadcastReceiver {

	final MainTabBar	tabBar;

	TabBarBadgeReceiver(MainTabBar tabBar) {
		this.tabBar = tabBar;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if ("action_refresh_badge".equals(action) && tabBar.badgeView != null) {
			if (tabBar.badgeView.isShown()) {
				tabBar.badgeView.hideBadge();
			}
		}
	}
}
