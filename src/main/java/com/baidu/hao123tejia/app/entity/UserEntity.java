/*
 * Keeps one process-wide copy of the signed-in user's details, filled from LoginController. get()
 * creates the instance lazily under a lock, and the constructor calls refreshInfo right away.
 * refreshInfo copies uid and nick directly, then fetches icon, telephone and email through a
 * callback that also sets mIsLogin. login and logout both refresh and then send the
 * "action_refresh_login" local broadcast; logout signs the account out first. isLogin needs both
 * the controller's state and mIsLogin, and mIsLogin only becomes true in a successful getUserInfo
 * callback.
 */
package com.baidu.hao123tejia.app.entity;

import android.content.Intent;

import com.baidu.hao123tejia.Application;
import com.baidu.hao123tejia.external.login.LoginController;
import com.baidu.hao123tejia.external.login.LoginController.GetUserIconCallBack;
import com.bralaren.framework.data.BaseData;

/**
 * 用户实体
 * 
 */
public class UserEntity extends BaseData {

	private static final long	serialVersionUID	= -7255486381224629144L;

	/**
	 * A zero-length array used only as the monitor for get().
	 */
	private static final byte[]	mLock				= new byte[0];

	/* 用户头像URL */
	public String				icon;

	/* 用户账户ID */
	public String				uid;

	/* 用户hao123显示名 */
	public String				nick;

	/* email */
	public String				email;

	/* telephone */
	public String				telephone;

	/* 是否已经登录 */
	boolean						mIsLogin;

	/* 实例 */
	private static UserEntity	mInstance	= null;

	/* Singleton */
	private UserEntity() {
		// 在构造函数中刷新用户信息
		refreshInfo();
	}

	/* 线程安全的单件实例 */
	public static final UserEntity get() {
		// The check and the creation happen under one lock, so concurrent first calls cannot build
		// two instances.
		synchronized (mLock) {
			if (mInstance == null) {
				mInstance = new UserEntity();
			}
			return mInstance;
		}
	}

	/**
	 * 获取用户登录成功后的cookie
	 * 
	 * @return
	 */
	public String getCookie() {
		return LoginController.getCookieValue();
	}

	/**
	 * 判断是否已登录
	 * 
	 * @return true 已登录 false 未登录
	 */
	public boolean isLogin() {
		/* 这里需要同时判断账号登录状态与本地实体的登录状态 */
		return LoginController.isLogin() && mIsLogin;
	}

	/**
	 * 登陆时刷新用户信息
	 */
	public void login() {
		refreshInfo();

		/* 登陆成功，触发登陆事件，统一刷新页面显示 */
		Application.getInstance().sendLocalBroadcast(new Intent("action_refresh_login"));
	}

	/**
	 * 退出登陆，清空用户信息
	 */
	public void logout() {
		// The account is signed out before refreshInfo, so the refresh reads the controller after
		// sign-out.
		LoginController.accountLogout(Application.getInstance(), true);
		refreshInfo();

		/* 退出登陆的逻辑，通知刷新UI */
		Application.getInstance().sendLocalBroadcast(new Intent("action_refresh_login"));
	}

	/**
	 * 刷新用户信息
	 */
	public void refreshInfo() {
		uid = LoginController.getUID();
		nick = LoginController.getDisplayName();

		// Icon, telephone, email and mIsLogin change only when this callback runs. On failure only
		// mIsLogin is cleared, and icon, telephone and email keep their last values.
		LoginController.getUserInfo(new GetUserIconCallBack() {
			@Override
			public void onFailed() {
				mIsLogin = false;
			}

			@Override
			public void onSuccess(String iconUrl, String telephone, String email) {
				/* 设置用户实体信息 */
				UserEntity.this.icon = iconUrl;
				UserEntity.this.telephone = telephone;
				UserEntity.this.email = email;
				mIsLogin = true;

				/* 登陆成功，触发登陆事件，统一刷新页面显示 */
				Application.getInstance().sendLocalBroadcast(new Intent("action_refresh_login"));
			}
		});
	}
}
