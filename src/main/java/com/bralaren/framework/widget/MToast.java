/*
 * Shows short messages through a single static Toast built on the BaseApplication context. The
 * resource-id overloads resolve the string first, and the overloads without a duration use
 * LENGTH_SHORT, so every call ends in the String and duration overload. Calls touch shared static
 * state and must run on a thread that can show toasts.
 */
package com.bralaren.framework.widget;

import android.widget.Toast;

import com.bralaren.framework.BaseApplication;

public class MToast
{
	/*********************************************************************************************
	 * Static Global Variables
	 *********************************************************************************************/
	private static Toast	mToast;

	/*********************************************************************************************
	 * Public APIs
	 *********************************************************************************************/
	/**
	 * 显示提示信息
	 * 
	 * @param resId 提示信息文字的资源ID
	 */
	public static void showToastMessage(int resId)
	{
		showToastMessage( resId, Toast.LENGTH_SHORT );
	}

	/**
	 * 显示提示信息
	 * 
	 * @param resId 提示信息文字的资源ID
	 * @param duration 提示信息显示时长
	 */
	public static void showToastMessage(int resId, int duration)
	{
		showToastMessage( BaseApplication.get().getResources().getString( resId ), duration );
	}

	/**
	 * 显示提示信息
	 * 
	 * @param message 提示信息文字
	 */
	public static void showToastMessage(String message)
	{
		showToastMessage( message, Toast.LENGTH_SHORT );
	}

	/**
	 * 显示提示信息
	 * 
	 * @param message 提示信息文字
	 * @param duration 提示信息显示时长
	 */
	public static void showToastMessage(String message, int duration)
	{
		if (mToast == null)
		{
			mToast = Toast.makeText( BaseApplication.get(), message, duration );
		}
		else
		{
			// Cancelling first makes a new message replace the one on screen instead of queueing
			// after it.
			mToast.cancel();
			mToast = Toast.makeText( BaseApplication.get(), message, duration );
			mToast.setDuration( duration );
		}
		mToast.show();
	}
}
