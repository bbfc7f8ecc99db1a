/*
 * Screen that, when finished while it is the bottom activity tracked by the ActivityManager,
 * starts MainActivity, so closing it leads to the main screen.
 */
package com.baidu.hao123tejia.activity;

import android.content.Intent;

import com.baidu.hao123tejia.app.activity.MainActivity;
import com.bralaren.framework.manager.ActivityManager;
import com.bralaren.framework.manager.IContext;

public class NeedGoHomeActivity extends BaseActivity {
	
	@Override
	public void finish() {
		super.finish();
		
		IContext context = ActivityManager.get().bottomActivity();
		// equals is checked on the IContext, so the jump happens only for the bottom instance
		// itself.
		if (context != null && context.equals(this)) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
	}
}
