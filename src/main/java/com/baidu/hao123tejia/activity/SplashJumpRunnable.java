/*
 * Delayed task posted by SplashActivity that starts MainActivity and then finishes the splash, so
 * back does not return to it.
 */
package com.baidu.hao123tejia.activity;

import android.content.Intent;

import com.baidu.hao123tejia.app.activity.MainActivity;

class SplashJumpRunnable implements Runnable {
	
	final SplashActivity owner;
	
	SplashJumpRunnable(SplashActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(owner.getBaseContext(), MainActivity.class);
        owner.startActivity(intent);
        owner.finish();
	}

}
