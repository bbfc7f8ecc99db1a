/*
 * Runs an update check through the ClientUpdater SDK on a worker thread. When the reply reports a
 * new version, it shows a dialog that starts UpdateService to download the APK. The reply is kept
 * in static mClientInfo, which downloadApk reads later. The volatile isUpdating flag blocks a
 * second check while one is in flight. Toasts depend on showToast, except the no-network message,
 * which is always shown.
 */
package com.baidu.hao123tejia.external.uptate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.baidu.clientupdate.ClientUpdater;
import com.baidu.clientupdate.IClientUpdaterCallback;
import com.baidu.clientupdate.appinfo.AppSearchInfo;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RecommandAppInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.config.AppInfoUtils;
import com.baidu.hao123tejia.dialog.DialogUtils;
import com.baidu.hao123tejia.service.UpdateService;
import com.bralaren.framework.manager.ActivityManager;
import com.bralaren.framework.net.NetType;
import com.bralaren.framework.utils.FileUtils;
import com.bralaren.framework.utils.HttpUtils;
import com.bralaren.framework.utils.LogUtils;
import com.bralaren.framework.widget.MToast;

import org.json.JSONObject;

import java.io.File;

public class UpdateUtils {

	private static final String TAG = "UptateUtils";

	public static boolean haveNewVersion = false;
	static ClientUpdateInfo mClientInfo;
	static volatile boolean isUpdating = false;

	public static void checkUpdateByLC(final Activity activity, final boolean showToast) {
		// From API level 23 on no check is made, and the user is only told there is no new
		// version.
		if (Build.VERSION.SDK_INT >= 23) {
			if (showToast)
				MToast.showToastMessage(R.string.no_new_version, Toast.LENGTH_SHORT);
			return;
		}

		// isUpdating is set here before the worker thread starts, and each SDK callback
		// clears it.
		if (isUpdating) {
			if (showToast)
				MToast.showToastMessage(R.string.have_updating, Toast.LENGTH_SHORT);
			return;
		}
		if (activity == null)
			return;
		if (!HttpUtils.isNetWorkConnected(activity)) {
			MToast.showToastMessage(R.string.network_invalid, Toast.LENGTH_SHORT);
			return;
		}
		isUpdating = true;
		final Context applicationContext = activity.getApplicationContext();
		final ClientUpdater cu = ClientUpdater.getInstance(activity.getApplicationContext());
		cu.setUseCFG(true);
		cu.setUseRSA(true);
		cu.setDownloadPublicKey(true);
		final IClientUpdaterCallback callback = new IClientUpdaterCallback() {

			@Override
			public void onCompleted(final ClientUpdateInfo clientInfo, RecommandAppInfo recommandAppInfo, AppSearchInfo appSearchInfo,
					RuleInfo ruleInfo) {
				isUpdating = false;
				// With a null clientInfo the flag is cleared, but no dialog or toast appears.
				if (clientInfo != null) {
					try {
						final String logMsg = clientInfo.toString();
						LogUtils.info(TAG, "checkUpdateByLC onCompleted : " + logMsg);
						if (activity != null) {
							// The dialog must be built on the UI thread. mClientInfo is written
							// there before showUpdateDialog reads it.
							activity.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									mClientInfo = clientInfo;
									showUpdateDialog(activity, showToast);
									if (mClientInfo != null && "1".equals(mClientInfo.mStatus)) {
										haveNewVersion = true;
									}

								}
							});
						}
						return;
					} catch (Exception e) {
						final String errorMsg = e.toString();
						LogUtils.error(TAG, errorMsg);

					}

				}

			}

			@Override
			public void onError(JSONObject result) {
				isUpdating = false;
				if (result != null) {
					String errorMsg = result.toString();
					LogUtils.error(TAG, "checkUpdateByLC onError : " + errorMsg);
				}
			}

			@Override
			public void onException(JSONObject exception) {
				isUpdating = false;
				if (exception != null) {
					String errorMsg = exception.toString();
					LogUtils.error(TAG, "checkUpdateByLC onException : " + errorMsg);

					// Only a connect timeout, found by searching the exception text, gets a toast;
					// other errors are only logged.
					if (errorMsg.contains("ConnectTimeoutException") && showToast && activity != null) {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								MToast.showToastMessage(R.string.updating_timeout, Toast.LENGTH_SHORT);

							}
						});
					}
				}
			}

			@Override
			public void onFetched(JSONObject result) {

				isUpdating = false;
				LogUtils.info(TAG, "result: " + result.toString());
			}
		};
		// Configuration and the check run off the UI thread, and the callback above receives the
		// outcome.
		new Thread(new Runnable() {
			public void run() {
				try {
					cu.setOsName("jinritejia"); // 设置软件名
					cu.setTypeId("0");
					cu.setFrom(AppInfoUtils.getTnConfig(applicationContext));
					cu.setOsBranch("a0");

					String timeTmp = AppInfoUtils.getFirstUpdateTime(applicationContext);
					cu.setTime(AppInfoUtils.urlEncode(timeTmp));
					cu.checkUpdate(callback);
				} catch (Exception e) {
					// A failure while configuring or starting the check clears the flag, so the
					// next call is not blocked.
					isUpdating = false;
					e.printStackTrace();
				}
			}
		}).start();
		// Shown right after the thread starts, before any reply arrives.
		if (showToast)
			try {
				MToast.showToastMessage(R.string.updating, Toast.LENGTH_SHORT);
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	/**
	 * Hands the stored mClientInfo and the target folder to UpdateService, so it must follow a
	 * check that set mClientInfo.
	 */
	static void downloadApk(Context activity, String targetPath) {
		Intent service = new Intent(activity, UpdateService.class);
		service.putExtra("client_info", mClientInfo);
		service.putExtra("target_path", targetPath);
		activity.startService(service);
	}

	 public static void showUpdateDialog(final Activity activity,ClientUpdateInfo clientInfo,String apkName) {
		// The dialog appears only if this activity is still the current one. A reply arriving
		// after the user has left shows nothing.
		if (ActivityManager.get().currentActivity() == activity) {
			AlertDialog dialog = new AlertDialog.Builder(activity)
					 .setTitle(R.string.find_new_version)
					.setIcon(android.R.drawable.ic_dialog_info).setMessage(clientInfo.mChangelog)
					.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, int which) {
							// APKs go into an "apk" folder under the framework cache path.
							final String targetPath = FileUtils.getCachePath() + File.separator + "apk";
							boolean isWifi = HttpUtils.getNetworkType(activity) == NetType.Wifi;
							// On Wi-Fi the download starts at once. On other networks a confirm
							// dialog asks first, and only its confirm action downloads.
							if (isWifi) {
								downloadApk(activity, targetPath);
							} else {
								// 非WIFI情况下提示用户是否需要继续下载
								DialogUtils.showConfirmDialog(activity, "当前为非Wifi网络环境，是否继续下载？",
										new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												downloadApk(activity, targetPath);

											}
										});
							}


						}
					})
					.setNegativeButton(R.string.update_next, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (dialog != null) {
								dialog.dismiss();
							}
						}
					}).create();
			dialog.show();
		}

	}
	public static void showUpdateDialog(final Activity activity,final boolean showToast) {

		// Without a stored reply nothing is shown, even when showToast is true.
		if (mClientInfo != null) {
			LogUtils.info(TAG, "checkUpdateByLC run UpdateModel url: " + mClientInfo.mDownurl);
			if (!"1".equals(mClientInfo.mStatus)) { // 没有新版本
				if (showToast)
					MToast.showToastMessage(R.string.no_new_version, Toast.LENGTH_SHORT);
				return;
			}
		} else
			return;
		// A version name of "2.1" gives "Hao123tejia_V2.1.apk".
		final String apkName = "Hao123tejia" + "_V" + mClientInfo.mVername + ".apk";
		showUpdateDialog( activity,mClientInfo, apkName);

	}

}
