/*
 * Queues analytics events in the private shared store "log_event_list" and uploads them in
 * batches. doSaveEventLog writes one entry keyed by its save time in milliseconds, then calls
 * doForceSendEventLog when KPIVariables reports a send is due. The send encodes a batch into the
 * data parameter of a log URL and submits it through HttpPool. When the server answers "true" it
 * deletes exactly the keys it sent and calls itself again, so the store drains one batch per round
 * trip while the network stays up.
 */
package com.baidu.hao123tejia.external.kpi;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.hao123tejia.external.kpi.db.Shared;
import com.baidu.hao123tejia.external.kpi.io.HttpPool;
import com.bralaren.framework.utils.LogUtils;
import com.bralaren.framework.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class KPICommit {
	
	private static final String TAG = "KPICommit";

	public static void doForceSendEventLog(final Context context){
		// When offline, return before reading the store so every entry stays queued for a later
		// call.
		if (! KPIUtils.isNetworkAvailable(context)) {
			return ;
		}
		Map<String, ?> logLists = Shared.getInstance(context).getAllData("log_event_list", Shared.SHARED_MODE_PRIVATE);
		if (logLists != null && logLists.size() >= 1) {
			// Only the keys gathered here are cleared after success, so entries saved while the
			// request is in flight survive.
			final ArrayList<String> list = new ArrayList<String>();
			List<String> value = new ArrayList<String>();
			int len = 0;
			for (Entry<String, ?> entry : logLists.entrySet()) {
				// The key is added before the cast, so a non-String value is skipped silently but
				// its key is still cleared on success.
				try {
					list.add(entry.getKey());
					String envalue = (String) entry.getValue();
					len += envalue.getBytes().length;
					value.add((String) envalue);
					LogUtils.info("ServiceDownload","envalue: "+envalue);
					LogUtils.info("ServiceDownload","envalue length: "+envalue.getBytes().length);
					LogUtils.info("ServiceDownload","value length: "+len);
				} catch (Exception e) {
				}
				
				// limit one batch by total size and entry count
				if (len > 1024  || list.size() >= 19) {
					// The limit is checked after adding, so a batch can pass 1024 bytes by one
					// entry: entries of 400 bytes give 400, 800 and then 1200, which stops the
					// loop with three entries sent.
					break;
				}
			}
			final String fullLogUrl = KPIConfig.LOG_HAO123 + KPIConfig.HTTP_PARAMS(context)
					+ "&data=";
			LogUtils.info("KPICommit", "submitLog data: " + value.toString());
			// value.toString() joins the entries as "[e1, e2]", which is then URL-encoded into the
			// data parameter.
			final String datas = fullLogUrl
					+ KPIUtils.encodeUrl(value.toString());
			HttpPool.getInstance(context).submitLog(datas, null,
					new LogCallback() {

						@Override
						public void onSuccess(String data) {
							// Only the exact body "true" counts as success; any other body leaves
							// the batch stored for a retry.
							if (data.equals("true")) {
								LogUtils.info("KPICommit", "submitLog onSuccess: " + data
										+ ", keyList: " + list.toString());
								Shared.getInstance(context).clearDataByKeyList("log_event_list", Shared.SHARED_MODE_PRIVATE, list);
								if (datas.indexOf(KPIConfig.KPI_VISIT) > 0) {
									// The CUID is stored under KPI_CUID only once, while it is
									// still empty.
									if(TextUtils.isEmpty(PreferenceUtils.getString(KPIConfig.KPI_CUID, ""))){
										try {
											PreferenceUtils.putString(KPIConfig.KPI_CUID, CommonParam.getCUID(context.getApplicationContext()));
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
									KPIVariables.getInstance().setActionTimeStamp();
								} 
								// The recursion ends when the store is empty, the network is gone
								// or the server does not answer "true".
								doForceSendEventLog(context);
							}
						}

						@Override
						public void onFailed(String data) {
						}
					});
		}
	}

	public static void doSaveEventLog(Context context, String group,
			String action, String otherParams) {
		// Events without a group or an action are dropped and trigger no send.
		if (TextUtils.isEmpty(group) || TextUtils.isEmpty(action)) {
			return;
		}
			try {
				
				// t gives both the key in milliseconds and the timestamp in seconds: t =
				// 1700000000123 stores the key "1700000000123" with the value
				// ["g","a",1700000000].
				long t = System.currentTimeMillis();
				String timeMs = String.valueOf(t);
				StringBuilder builder = new StringBuilder();
				builder.append("[\"" + group + "\",");
				builder.append("\"" + action + "\",");
				builder.append((t / 1000) + "]");
				
				Shared.getInstance(context).putString("log_event_list", Shared.SHARED_MODE_PRIVATE, timeMs, builder.toString());
				
				LogUtils.info(TAG, "===================================\n" +"doSaveEventLog: " + builder.toString()+"\n===================================");
			} catch (Exception e) {
			}
		
		// The send check runs even when saving threw, so older queued entries can still go out.
		if (KPIVariables.getInstance().needSendAction()) {
			try {
				doForceSendEventLog(context);
			} catch (RuntimeException e) {
				LogUtils.info(TAG, "doSaveEventLog doForceSendEventLog: "+e.toString());
			}
		}
	}

	/**
	 * HttpPool reports the upload result through this interface; KPICommit acts only in onSuccess.
	 */
	public interface LogCallback {
		public void onFailed(String reason);

		public void onSuccess(String data);
	}
}
