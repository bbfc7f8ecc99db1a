/*
 * Carries one background job and reports its outcome back through an android.os.Handler.
 * preparePost or prepareDownload must be called before the task runs, and each creates a handler
 * bound to the calling thread's Looper, so the submitting thread needs a Looper and the listener
 * is called on that thread. run executes on a pool thread: a request goes to HttpManager2, as a
 * GET when params is null and a POST otherwise, and a download goes to the FileDownloader passed
 * in. Results are sent as what = 1 with the data, and failures as what = 0 with a text.
 */
package com.baidu.hao123.union.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理http 请求 Post, Get, 图片
 */
public final class HttpTask implements Runnable {
	/**
	 * Static, so each new HttpTask replaces it, and a running task uses whichever manager was
	 * created most recently.
	 */
	private static HttpManager2 httpManager = null;
	private static String TAG = "HttpPool";
	private Context context;
	private PostHandler postHandler;
	private PostHandler backupPostHandler;
	private DownloadHandler downloadHandler;
	private FileDownloader downloader;

	public HttpTask(Context context) {
		this.context = context.getApplicationContext();
		httpManager = new HttpManager2(this.context);
		postHandler = null;
		backupPostHandler = null;
	}

	// 下载
	public final void prepareDownload(String url, String entryName, String savePath, DownloadListener downloadListener, FileDownloader downloader) {
		this.downloadHandler = new DownloadHandler("download");
		this.downloadHandler.setUrl(url);
		this.downloadHandler.setFileName(entryName);
		this.downloadHandler.setSavePath(savePath);
		this.downloadHandler.setListener(downloadListener);
		this.downloader = downloader;
	}

	// get or post
	public final void preparePost(String url, ArrayList params, JsonResponseListener listener) {
		String dynamicUrl = "";
		if (url.indexOf("?") > 0) {
			dynamicUrl = new StringBuilder(String.valueOf(url)).append(AppConfig.getCommonParams(this.context)).toString();
		} else {
			dynamicUrl = new StringBuilder(String.valueOf(url)).append("?").append(AppConfig.getCommonParams(this.context)).toString();
		}

		this.postHandler = new PostHandler("post");
		this.postHandler.setUrl(dynamicUrl);
		this.postHandler.setParams(params);
		this.postHandler.setCallback(listener);
	}

	/**
	 * If both prepare methods were called, only the request runs, because postHandler is checked
	 * first.
	 */
	public final void run() {
		// postHandler 非空，表示为get或post请求
		if (postHandler != null) {
			Message msg = new Message();
			try {
				// Paired with endRequest in the finally block, so the pair holds on every exit
				// path.
				NetworkUtils.beginRequest(4096);

				// Without a network, no request is attempted and the listener gets an error text.
				if (!NetworkUtils.isNetworkAvailable(context)) {
					Message message = postHandler.obtainMessage(0, "你的手机没有连接到网络"); // 网络连接不可用
					postHandler.sendMessage(message);
				} else {
					AppLogger.debug(TAG, "runPostRunnable ---- log1 send: " + postHandler.getUrl());

					JSONObject obj = null;
					// A null params list is the GET signal set by submitGet.
					if (postHandler.getParams() == null) {
						obj = httpManager.getJson(postHandler.getUrl());
					} else {
						obj = httpManager.postJson(postHandler.getParams(), postHandler.getUrl());
					}

					msg = postHandler.obtainMessage(1, obj);
					postHandler.sendMessage(msg);
				}

			} catch (UnknownHostException e) {
				// The specific catches must stay above catch (Exception). For example, a 500 reply
				// raises HttpStatusException and gives the server-error text, while a body that is
				// not valid JSON raises JSONException.
				msg = postHandler.obtainMessage(0, "你的网络出现故障，无法解析域名");
				postHandler.sendMessage(msg);

			} catch (SocketTimeoutException e) {
				AppLogger.debug(TAG, "runPostRunnable ---- log2 SocketTimeoutException: " + postHandler.getUrl());

				msg = postHandler.obtainMessage(0, "你的网速太不给力了");
				postHandler.sendMessage(msg);

			} catch (ConnectTimeoutException e) {
				AppLogger.debug(TAG, "runPostRunnable ---- log2 ConnectTimeoutException: " + postHandler.getUrl());

				msg = postHandler.obtainMessage(0, "你的网速太不给力了");
				postHandler.sendMessage(msg);

			} catch (HttpManager2.HttpStatusException e) {
				msg = postHandler.obtainMessage(0, "服务器端发生异常,请稍后重试");
				postHandler.sendMessage(msg);
			} catch (SocketException e) {
				msg = postHandler.obtainMessage(0, "你的网络出现故障");
				postHandler.sendMessage(msg);
			} catch (JSONException e) {
				msg = postHandler.obtainMessage(0, "服务器返回数据格式出错");
				postHandler.sendMessage(msg);
				postHandler.getUrl();

			} catch (Exception e) {
				msg = postHandler.obtainMessage(0, "发生故障,请稍后重试");
				postHandler.sendMessage(msg);

			} finally {
				NetworkUtils.endRequest();
			}
		} else if (downloadHandler != null) {
			Message message = new Message();
			try {
				// Set just before download so the downloader's progress messages (what = 2) reach
				// this task's listener.
				downloader.setHandler(downloadHandler);
				String _url = downloader.download(downloadHandler.getUrl(), downloadHandler.getSavePath(), downloadHandler.getFileName());

				AppLogger.debug(TAG, "_url--------------=" + _url);

				// The downloader reports failure with the strings "-1", "-2" and "-3", and
				// anything else is passed on as the success result. A null return makes equals
				// throw, and the catch below turns that into an error message.
				if (_url.equals("-1")) {
					message.what = 0;
					message.obj = "空间不足";
				} else if (_url.equals("-2")) {
					message.what = 0;
					message.obj = "IO错误";
				} else if (_url.equals("-3")) {
					message.what = 0;
					message.obj = "download_cancel";
				} else {
					message.what = 1;
					message.obj = _url;
				}
				downloadHandler.sendMessage(message);
			} catch (Exception e) {
				message.what = 0;
				message.obj = e.toString();
				downloadHandler.sendMessage(message);
			}

		}
	}

	/**
	 * Holds the request's URL and params for run and delivers results on its Looper's thread; what
	 * values other than 0 and 1 are ignored.
	 */
	static final class PostHandler extends Handler {

		private String taskType;
		private JsonResponseListener callback;
		private String url;
		private ArrayList params;

		PostHandler(String tag) {
			this.taskType = tag;
		}

		public final String getUrl() {
			return url;
		}

		public final void setCallback(JsonResponseListener callback) {
			this.callback = callback;
		}

		public final void setUrl(String url) {
			this.url = url;
		}

		public final ArrayList getParams() {
			return this.params;
		}

		public final void setParams(ArrayList params) {
			this.params = params;
		}

		public final void handleMessage(Message message) {
			switch (message.what) {
				case 1: // 请求成功
					if (callback != null) {
						// run sends what = 1 only with the JSONObject from HttpManager2 and what =
						// 0 only with a String, and these casts depend on that.
						callback.onSuccess((JSONObject)message.obj);
					}
					break;
				case 0: // 请求失败
					if (callback != null) {
						String str = (String)message.obj;
						callback.onError(str);
					}
					break;
			}
		}
	}

	static final class DownloadHandler extends Handler {

		private String taskType;
		private DownloadListener listener;
		private String url;

		public String getUrl() {
			return url;
		}

		private String fileName;

		private String savePath;

		public DownloadHandler(String tag) {
			this.taskType = tag;
		}

		public void setListener(DownloadListener listener) {
			this.listener = listener;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public String getSavePath() {
			return savePath;
		}

		public void setSavePath(String savePath) {
			this.savePath = savePath;
		}

		/**
		 * what = 2 carries progress as an Integer, sent by FileDownloader through the handler set
		 * on it. what = 0 passes the failure text to onError.
		 */
		public void handleMessage(Message message) {
			switch (message.what) {
				case 1: // 下载成功
					if (listener != null) {
						// obj is the string that FileDownloader.download returned.
						String result = message.obj.toString();
						this.listener.onSuccess(result);
					}
					break;
				case 0: // 下载失败
					if (listener != null) {
						Object exception = message.obj;
						this.listener.onError(String.valueOf(exception));
					}
					break;
				case 2:
					if (listener != null) {
						this.listener.onProgress((Integer)message.obj);
					}
					break;
			}
		}
	}

}
