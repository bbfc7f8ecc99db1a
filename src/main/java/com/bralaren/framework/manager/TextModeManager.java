/*
 * Keeps one shared boolean text-mode flag, loaded from preferences when the singleton is first
 * built and saved back on each set; reads return the cached value.
 */
package com.bralaren.framework.manager;

import com.bralaren.framework.utils.PreferenceUtils;

public class TextModeManager
{
	private static final byte[] mLock = new byte[0];
	private static TextModeManager mInstance = null;
	private boolean mTextMode = false;

	private final String mKey = "apptextmode";

	private TextModeManager()
	{
		loadPicMode();
	}

	public static final TextModeManager get()
	{
		// Locking on the shared array keeps concurrent first calls from building two instances.
		synchronized (mLock)
		{
			if (mInstance == null)
				mInstance = new TextModeManager();
			return mInstance;
		}
	}

	private void loadPicMode()
	{
		mTextMode = PreferenceUtils.getBoolean(mKey, false);
	}

	private void savePicMode()
	{
		PreferenceUtils.putBoolean(mKey, mTextMode);
	}

	public boolean getTextMode()
	{
		return mTextMode;
	}

	public void setPicMode(boolean textMode)
	{
		this.mTextMode = textMode;
		savePicMode();
	}
}
