/*
 * Turns the share SDK's callbacks into short toasts. Every completion variant shows the success
 * text and an error shows the error text. A cancel shows the cancel text unless the owning
 * ShareView last shared by email.
 */
package com.baidu.hao123tejia.external.share;

import android.widget.Toast;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.hao123tejia.R;
import com.bralaren.framework.widget.MToast;

import org.json.JSONArray;
import org.json.JSONObject;

class DefaultListener implements IBaiduListener {
	
	final ShareView shareView;

	DefaultListener(ShareView shareView) {
		this.shareView = shareView;
	}

	@Override
	public void onCancel() {

		// ShareView.share sets currentType just before calling the SDK, so this reads the channel
		// of the latest share.
		if(!MediaType.EMAIL.toString().equals( shareView.currentType))
		MToast.showToastMessage(R.string.share_cancel);
	}

	@Override
	public void onComplete() {

		MToast.showToastMessage(R.string.share_succ, Toast.LENGTH_SHORT);
	}

	@Override
	public void onComplete(JSONArray array) {

		MToast.showToastMessage(R.string.share_succ, Toast.LENGTH_SHORT);

	}

	@Override
	public void onComplete(JSONObject object) {

		MToast.showToastMessage(R.string.share_succ, Toast.LENGTH_SHORT);

	}

	@Override
	public void onError(BaiduException e) {
		MToast.showToastMessage(R.string.share_error, Toast.LENGTH_SHORT);

	}
}
