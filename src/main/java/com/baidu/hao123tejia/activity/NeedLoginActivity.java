/*
 * Base for screens that need a user: after the data is applied with no user logged in, it opens
 * LoginActivity for a result. An OK result runs onApplyData again, and any other result finishes
 * the screen.
 */
package com.baidu.hao123tejia.activity;

import android.content.Intent;

import com.baidu.hao123tejia.app.activity.LoginActivity;
import com.baidu.hao123tejia.app.entity.UserEntity;

/**
 * 必须登录的Activity基类
 */
public class NeedLoginActivity extends BaseActivity {
	
	private static final int REQUEST_LOGIN = 1001;
	
	@Override
	protected void onApplyData() {
		super.onApplyData();
		
		if (!UserEntity.get().isLogin()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, REQUEST_LOGIN);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_LOGIN:
			if (resultCode == RESULT_OK) {
				// Running onApplyData again repeats the login check, which now passes.
				onApplyData();
			} else {
				this.finish();
			}
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
}
