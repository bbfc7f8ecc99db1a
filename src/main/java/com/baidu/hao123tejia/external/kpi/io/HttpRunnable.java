/*
 * Runs one network job off the caller's thread (a form POST, a log request or a file download) and
 * reports the result back through a Handler. A caller invokes one of the make*Runnable methods,
 * which builds the matching handler on the calling thread and stores the request in it, then hands
 * the runnable to a worker. run() performs the call and posts MSG_SUCCESS or MSG_FAIL to that
 * handler, turning failures into resource messages and KPIUtils stat events. The static
 * makePostParams helpers build the single request form field that POSTs can send.
 */
package com.baidu.hao123tejia.external.kpi.io;

import android.content.Context;
import android.os.Message;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.external.kpi.KPICommit.LogCallback;
import com.baidu.hao123tejia.external.kpi.KPIConfig;
import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.bralaren.framework.utils.LogUtils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRunnable implements Runnable {
	/**
	 * Log tag for every LogUtils call in this class.
	 */
	private static String TAG = "HttpPool";
	private Context mContext;
	private HttpManager mHttpManager = null;
	private HttpDownloader mHttpDownloader;
	
	private HttpHandler mHttpHandler;
	private HttpHandler mLogHandler;
	private DownloadHandler mDownHandler;
	
	/**
	 * Message codes shared with HttpHandler and DownloadHandler. MSG_UPDATE is handled only by
	 * DownloadHandler, which reads an Integer payload.
	 */
	public static final int MSG_FAIL = 0;
	public static final int MSG_SUCCESS = 1;
	public static final int MSG_UPDATE = 2;

	public HttpRunnable(Context context) {
		// Only the application context is kept; it is used for string resources, the HttpManager,
		// the URL parameters and stat events.
		mContext = context.getApplicationContext();
		mHttpManager = new HttpManager(mContext);

		// All three stay null until a make*Runnable call. With none set, run() returns without
		// doing anything.
		mHttpHandler = null;
		mLogHandler = null;
		mDownHandler = null;
	}

	public static ArrayList<NameValuePair> makePostParams(String key_) {
		// A null value makes the key map to an empty string in the request JSON.
		return makePostParams(key_, null);
	}

	/**
	 * Builds one form field named request whose value is a JSON object with os, version and the
	 * given key. Example: key_ "list" with a null value gives
	 * request={"os":"android","version":V,"list":""}, where V is KPIConfig.VERSION_CODE(). If
	 * building the JSON fails, the error is logged and an empty list is returned.
	 */
	public static ArrayList<NameValuePair> makePostParams(String key_, JSONObject value_) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			JSONObject req = new JSONObject();
			req.put("os", "android");
			req.put("version", KPIConfig.VERSION_CODE());
			req.put(key_, (value_ == null) ? "" : value_);
			LogUtils.info(TAG, req.toString());
			params.add(new BasicNameValuePair("request", req.toString()));
		} catch (JSONException e) {
			LogUtils.error(TAG, e.toString());
		}
		return params;
	}

	/**
	 * Builds the same request field as the two-argument form, with one entry per map key, and a
	 * null value becomes an empty string. JSONObject.put replaces existing keys, so a map key
	 * named os or version overrides the defaults set just before. A null map throws a
	 * NullPointerException, which is not caught here.
	 */
	public static ArrayList<NameValuePair> makePostParams(
			HashMap<String, JSONObject> key_values) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			JSONObject req = new JSONObject();
			req.put("os", "android");
			req.put("version", KPIConfig.VERSION_CODE());
			Iterator iter = key_values.entrySet().iterator();

			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String key = (String) entry.getKey();
				JSONObject value = (JSONObject) entry.getValue();
				req.put(key, (value == null) ? "" : value);
			}
			params.add(new BasicNameValuePair("request", req.toString()));
		} catch (JSONException e) {
			LogUtils.error(TAG, e.toString());
		}
		return params;
	}

	public void makeDownRunnable(String _url,String _folder,String _filename,DownCallback callback_,HttpDownloader httpdown_) {
		// The handler is created here, on the caller's thread, so DownCallback calls arrive on
		// that thread. That thread needs a Looper, or the Handler constructor throws.
		mDownHandler = new DownloadHandler("download");
		mDownHandler.setUrl(_url);
		mDownHandler.setFolder(_folder);
		mDownHandler.setFilename(_filename);
		mDownHandler.setCallback(callback_);
		mHttpDownloader = httpdown_;
	}
	
	public void makeLogRunnable(String url_, final ArrayList<NameValuePair> params_,
			LogCallback callback_) {
		// Log requests use the URL as given. Unlike in makePostRunnable, no common parameters are
		// appended.
		mLogHandler = new HttpHandler("log");
		mLogHandler.setUrl(url_);
		mLogHandler.setParams(params_);
		mLogHandler.setLogCallback(callback_);
	}

	public void makePostRunnable(String url_,
			final ArrayList<NameValuePair> params_, HttpCallback callback_) {
		String tempUrl = null;
		if(url_.indexOf("?")>0){
			tempUrl = url_ + KPIConfig.HTTP_PARAMS(mContext);
		}else{
			tempUrl = url_ + "?" + KPIConfig.HTTP_PARAMS(mContext);
		}
		
		mHttpHandler = new HttpHandler("post");
		mHttpHandler.setUrl(tempUrl);
		mHttpHandler.setParams(params_);
		mHttpHandler.setCallback(callback_);
	}

	/**
	 * Only one job runs per call, chosen in this order: post, then log, then download. If several
	 * make*Runnable methods were called, the later kinds are skipped.
	 */
	@Override
	public void run() {
		if(mHttpHandler != null) {
			runPostRunnable();
			return;
		} 
		if(mLogHandler != null) {
			runLogRunnable();
			return;
		}	
		if(mDownHandler != null){
			runDownRunnable();
		}
	}
	
	/**
	 * down() returns a result string. "-1" maps to the out-of-space message with "50M" as its
	 * argument, "-2" to the IO error text and "-3" to the literal download_cancel; anything else
	 * is passed to onload as the success value. Any exception, including a null result reaching
	 * equals, is reported as a failure carrying the exception text.
	 */
	private void runDownRunnable(){
		Message message = new Message();
		try{
			mHttpDownloader.setDownHandler(mDownHandler);
			String _url = mHttpDownloader.down(mDownHandler.getUrl(), mDownHandler.getFolder(), mDownHandler.getFilename());
			LogUtils.info(TAG, "_url--------------="+_url);
			if(_url.equals("-1")){
				message.what = HttpRunnable.MSG_FAIL;
				message.obj = mContext.getString(R.string.error_no_space,"50M");
			}else if(_url.equals("-2")){
				message.what = HttpRunnable.MSG_FAIL;
				message.obj = mContext.getString(R.string.error_io);
			}else if(_url.equals("-3")){
				message.what = HttpRunnable.MSG_FAIL;
				message.obj = "download_cancel";
			}else{
				message.what = HttpRunnable.MSG_SUCCESS;
				message.obj = _url;
			}
			mDownHandler.sendMessage(message);
		}catch(Exception e){
			message.what = HttpRunnable.MSG_FAIL;
			message.obj = e.toString();
			mDownHandler.sendMessage(message);
		}
	}

	private void runLogRunnable() {
		Message message = new Message();
		try {
			// Tags this thread's network traffic for the duration of the request. The finally
			// block clears the tag on every exit, including the early no-network return.
			KPIUtils.setThreadStatsTag(0x1300);
			// With no network the request is not attempted; the failure is posted and counted as
			// no_network.
			if (!KPIUtils.isNetworkAvailable(mContext)) {
				message = mLogHandler.obtainMessage(HttpRunnable.MSG_FAIL,
						mContext.getString(R.string.http_error_0));
				mLogHandler.sendMessage(message);		
				KPIUtils.statOnEventWithoutLog(mContext, "no_network");
				return;
			}
			LogUtils.info(TAG, "runLogRunnable ---- log1 send: "
					+ mLogHandler.getUrl());
			// The response object is posted as is, and HttpHandler casts it to String before
			// passing it to the LogCallback.
			message = mLogHandler.obtainMessage(HttpRunnable.MSG_SUCCESS,
					mHttpManager.sendAndWaitResponseForLog(mLogHandler.getUrl()));
			mLogHandler.sendMessage(message);
		} catch (UnknownHostException e1) {
			message = mLogHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_1));
			mLogHandler.sendMessage(message);
			KPIUtils.statOnEventWithoutLog(mContext, "no_dns");
		} catch (SocketTimeoutException e2) {
			LogUtils.info(TAG, "runLogRunnable ---- log2 SocketTimeoutException: "
					+ mLogHandler.getUrl());
			message = mLogHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_2));
			mLogHandler.sendMessage(message);
			KPIUtils.statOnEventWithoutLog(mContext, "no_timeout");
		} catch (ConnectTimeoutException e2) {
			LogUtils.info(TAG,
					"runLogRunnable ---- log3 ConnectTimeoutException: "
							+ mLogHandler.getUrl());
			message = mLogHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_2));
			mLogHandler.sendMessage(message);
			KPIUtils.statOnEventWithoutLog(mContext, "no_timeout");
		} catch (HttpManager.ServerException e3) {
			message = mLogHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_3));
			mLogHandler.sendMessage(message);
			KPIUtils.statOnEventWithoutLog(mContext, "no_serverout");
		} catch (SocketException e4) {
			message = mLogHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_4));
			mLogHandler.sendMessage(message);
			KPIUtils.statOnEventWithoutLog(mContext, "no_socketout");
		} catch (JSONException e5) {
			message = mLogHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_5));
			mLogHandler.sendMessage(message);
			// A JSON failure on a URL with this stats prefix still reports failure to the callback
			// but is not counted as no_jsonout.
			if(!mLogHandler.getUrl().startsWith("http://stats.example/v.gif")){
				KPIUtils.statOnEventWithoutLog(mContext, "no_jsonout");
			}
		} catch (Exception e) {
			message = mLogHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_6));
			mLogHandler.sendMessage(message);
			KPIUtils.statOnEventWithoutLog(mContext, "no_httpout");
		} finally{
			KPIUtils.clearThreadStatsTag();
		}
	}

	/**
	 * Follows the same flow and failure mapping as runLogRunnable, but with its own stats tag and
	 * the post handler, whose success payload must be a JSONObject for the HttpCallback.
	 */
	private void runPostRunnable() {
		Message message = new Message();
		try {
			KPIUtils.setThreadStatsTag(0x1000);
			if (!KPIUtils.isNetworkAvailable(mContext)) {
				message = mHttpHandler.obtainMessage(HttpRunnable.MSG_FAIL,
						mContext.getString(R.string.http_error_0));
				mHttpHandler.sendMessage(message);
				KPIUtils.statOnEventWithoutLog(mContext, "no_network");
				return;
			}
			LogUtils.info(TAG, "runPostRunnable ---- log1 send: "
					+ mHttpHandler.getUrl());

			// Without stored params, the URL-only sendAndWaitResponse overload is used. Otherwise
			// the params are sent with the URL, which already carries the common parameters
			// appended in makePostRunnable.
			message = mHttpHandler
					.obtainMessage(
							HttpRunnable.MSG_SUCCESS,
							(mHttpHandler.getParams() == null) ? mHttpManager
									.sendAndWaitResponse(mHttpHandler.getUrl())
									: mHttpManager.sendAndWaitResponse(
											mHttpHandler.getParams(),
											mHttpHandler.getUrl()));
			mHttpHandler.sendMessage(message);
		} catch (UnknownHostException e1) {
			//no host
			message = mHttpHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_1));
			mHttpHandler.sendMessage(message);
			KPIUtils.statOnEventWithoutLog(mContext, "no_dns");
		} catch (SocketTimeoutException e2) {
			LogUtils.info(TAG, "runPostRunnable ---- log2 SocketTimeoutException: "
					+ mHttpHandler.getUrl());
			//timeout
			message = mHttpHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_2));
			mHttpHandler.sendMessage(message);
			KPIUtils.statOnEventWithoutLog(mContext, "no_timeout");
		} catch (ConnectTimeoutException e2) {
			LogUtils.info(TAG,
					"runPostRunnable ---- log2 ConnectTimeoutException: "
							+ mHttpHandler.getUrl());
			//timeout
			message = mHttpHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_2));
			mHttpHandler.sendMessage(message);
			KPIUtils.statOnEventWithoutLog(mContext, "no_timeout");
		} catch (HttpManager.ServerException e3) {
			//server error
			message = mHttpHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_3));
			mHttpHandler.sendMessage(message);
			KPIUtils.statOnEventWithoutLog(mContext, "no_serverout");
		} catch (SocketException e4) {
			//socket error
			message = mHttpHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_4));
			mHttpHandler.sendMessage(message);
			KPIUtils.statOnEventWithoutLog(mContext, "no_socketout");
		} catch (JSONException e5) {
			//format json object error
			message = mHttpHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_5));
			mHttpHandler.sendMessage(message);
			if(!mHttpHandler.getUrl().startsWith("http://stats.example/v.gif")){
				KPIUtils.statOnEventWithoutLog(mContext, "no_jsonout");
			}
		} catch (Exception e) {
			//other error
			message = mHttpHandler.obtainMessage(HttpRunnable.MSG_FAIL,
					mContext.getString(R.string.http_error_6));
			mHttpHandler.sendMessage(message);
			KPIUtils.statOnEventWithoutLog(mContext, "no_httpout");
		} finally{
			KPIUtils.clearThreadStatsTag();
		}
	}
}
