/*
 * Downloads one URL into a file with resume support, working on the engine thread pool and
 * reporting on the main thread. excute() queues the task; run() checks URL and path, then
 * excuteHttpRequest sends a GET whose Range starts at the length of the ".tmp" file, retries
 * server errors, and passes a 200 or 206 reply to excuteHttpResponse, which streams it through
 * getStreamData into the ".tmp" file and renames it when complete. Each outcome is posted as a
 * code to mHandler, which sets the entity status and calls the listener. cancel() only sets a flag
 * that the worker checks between steps.
 */
package com.bralaren.framework.net.rbd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bralaren.framework.BaseApplication;
import com.bralaren.framework.net.ITask;
import com.bralaren.framework.net.engine.IEngineTask;
import com.bralaren.framework.net.engine.ThreadPoolExecutor;
import com.bralaren.framework.utils.FileUtils;
import com.bralaren.framework.utils.HttpUtils;
import com.bralaren.framework.utils.LogUtils;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 断点下载核心类
 */
class Task implements ITask, IEngineTask {
	// 用于分块请求结果
	class ResponseRange {
		// 文件总大小
		public int length;
		// 请求数据起始地址
		public int start;

		ResponseRange() {
		}
	}

	// 缓存大小
	private static final int BUFFER_SIZE = 8 * 1024;
	// 每读取多少次更新一次进度
	private static final int BUFFER_COUNT = 5;
	/**
	 * Suffix of the partial file; its size on disk is the resume offset, and it is renamed to the
	 * target path once all bytes arrive.
	 */
	private static final String TEMPFILE_EXT = ".tmp";

	// 最大重连次数
	private static final int MAXRETRYTIME = 3;

	private static final String TAG = Task.class.getSimpleName();

	// 当前重连次数
	private int currRetryTime = 0;

	// 是否已被取消
	protected boolean isCanceled = false;

	// handler处理
	Handler mHandler = new Handler(Looper.getMainLooper()) {
		// Runs on the main looper, so listener callbacks happen on the UI thread whichever thread
		// posted. Error (-1), cancel (1010) and finish (1000) unregister the task; progress (1020)
		// and invalid (1030) leave it registered.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case -1: {// 错误
				// NETINVALID marks a failure while offline, ERROR a failure while online.
				if (HttpUtils.isNetWorkConnected(BaseApplication.get())) {
					mEntity.setEntityStatus(RBDEntity.ERROR);
				} else {
					mEntity.setEntityStatus(RBDEntity.NETINVALID);
				}
				if (mListener != null) {
					mListener.onError(mEntity);
				}
				unregistTask();
			}
				break;
			case 1010: {// 取消
				mEntity.setEntityStatus(1010);
				if (mListener != null) {
					mListener.onCancel(mEntity);
				}
				unregistTask();
			}
				break;
			case 1020: {// 下载进度中
				mEntity.setEntityStatus(1020);
				mEntity.setDownloadProgress(msg.arg1, msg.arg2);
				if (mListener != null) {
					mListener.onDownloadProgress(mEntity);
				}
			}
				break;
			case 1000: {// 成功
				mEntity.setEntityStatus(1000);
				if (mListener != null) {
					mListener.onFinish(mEntity);
				}
				unregistTask();
			}
				break;
			case 1030: {// 无效请求
				mEntity.setEntityStatus(1030);
				if (mListener != null) {
					mListener.onInvalid(mEntity);
				}
			}
				break;
			default:
				break;
			}
		}
	};
	// 下载实体bean
	protected RBDEntity mEntity;
	// 下载回调监听
	protected RBDCallback mListener;

	/**
	 * 创建下载任务
	 */
	Task(RBDEntity entity, RBDCallback listener) {
		this.mEntity = entity;
		this.mListener = listener;
	}

	/**
	 * Tolerates null and logs any exception, so it can run from finally blocks without hiding the
	 * real outcome.
	 */
	private void destroyHttpConnection(HttpURLConnection conn) {
		try {
			if (conn != null) {
				conn.disconnect();
			}
		} catch (Exception e) {
			LogUtils.error(TAG, e);
		}
	}

	/**
	 * 执行下载
	 */
	private void excuteHttpRequest() {
		// errorMsg is this method's outcome: left empty means another path already posted a
		// result, any text at the end is posted as an error.
		String errorMsg = "";
		HttpURLConnection conn = null;

		// Post-increment against MAXRETRYTIME 3: calls with counts 0, 1 and 2 go ahead, and the
		// fourth call (count 3) posts the error; run() resets the count first.
		if (currRetryTime++ >= MAXRETRYTIME) {
			errorMsg = "connection has runout max retry time";
			if (!TextUtils.isEmpty(errorMsg)) {
				mEntity.setMessage(errorMsg);
				mHandler.sendEmptyMessage(-1);
				LogUtils.error(TAG, errorMsg);
			}
			return;
		}

		if (mListener != null) {
			// Called on every attempt, retries included.
			mListener.onBeginRequest(mEntity);
		}

		try {
			String baseUrl = mEntity.getBaseUrl();
			if (baseUrl == null || "".equals(baseUrl)) {
				errorMsg = "connection url is empty";
			} else {
				LogUtils.info(TAG, "create connection " + "baseUrl" + ":"
						+ baseUrl);

				if (!HttpUtils.isNetWorkConnected(BaseApplication.get())) {
					errorMsg = "network not available";
				} else {
					// If this returns null, connect() below throws and the generic catch records
					// the error.
					conn = initHttpConnection();
					int resCode = 0;
					try {
						// Checked once more before connecting; the finally block still disconnects
						// after this return.
						if (isCanceled) {
							mHandler.sendEmptyMessage(1010);
							return;
						}
						conn.connect();
						resCode = conn.getResponseCode();
						// Cleared so that only a connection failure leaves text here; the response
						// code is judged below.
						errorMsg = "";
					} catch (SocketTimeoutException e) {
						errorMsg = "SocketTimeoutException : " + e.getMessage();
					} catch (UnknownHostException ue) {
						errorMsg = "UnknownHostException : " + ue.getMessage();
					} catch (Exception ie) {
						errorMsg = "Exception : " + ie.getMessage();
					}
					LogUtils.info(TAG, "response code=" + resCode);
					// 连接异常时保留异常信息，不再按响应码处理
					if (TextUtils.isEmpty(errorMsg)) {
						// 如果断点续传成功，返回206
						if ((resCode == 200) || (resCode == 206)) {
							// The return skips the error block because excuteHttpResponse posts
							// its own outcome; finally disconnects only after streaming ends.
							excuteHttpResponse(conn);
							return;
						} else if (mEntity.isRetryOnError()
								&& (resCode < 0 || (resCode >= 500 && resCode <= 505))) {
							LogUtils.error(TAG, "retry connect, prev response code:"
									+ resCode);
							destroyHttpConnection(conn);
							Thread.sleep(500);
							excuteHttpRequest();
						} else {
							errorMsg = "No Exception, response code:" + resCode;
						}
					}
				}
			}
		} catch (Exception de) {
			// Also catches an interrupt from the sleep before a retry.
			errorMsg = de.getMessage();
		} finally {
			destroyHttpConnection(conn);
		}
		if (!TextUtils.isEmpty(errorMsg)) {
			mEntity.setMessage(errorMsg);
			mHandler.sendEmptyMessage(-1);
			LogUtils.error(TAG, errorMsg);
		}
	}

	/**
	 * 处理服务器响应文件流
	 */
	private void excuteHttpResponse(HttpURLConnection conn) {
		// Posts exactly one outcome: cancel, error or finish.
		String errorMsg = "";
		try {
			if (mListener != null) {
				mListener.onBeginResponse(conn);
			}

			errorMsg = getStreamData(conn);
			// Tested before errorMsg so a cancelled download is reported as a cancel, not an
			// error, and onEndResponse is skipped.
			if (isCanceled) {
				mEntity.setMessage(errorMsg);
				mHandler.sendEmptyMessage(1010);
				return;
			}
		} catch (Exception e) {
			errorMsg = e.getMessage();
		}
		if (mListener != null) {
			mListener.onEndResponse(mEntity);
		}
		if (!TextUtils.isEmpty(errorMsg)) {
			mEntity.setMessage(errorMsg);
			mHandler.sendEmptyMessage(-1);
			LogUtils.error(TAG, errorMsg);
		} else {
			mHandler.sendEmptyMessage(1000);
		}
	}

	/**
	 * 获取下载流文件大小以及首次操作文件的起始位置
	 * 
	 * @param conn
	 * @return
	 */
	private ResponseRange getResponseContentRange(HttpURLConnection conn) {
		// Finds the Content-Range header case-insensitively and parses its start offset and total
		// size; returns null when the header is absent or cannot be parsed.
		ResponseRange range = null;

		String contentRange = "Content-Range";
		int index = 0;

		while (true) {
			String key = conn.getHeaderFieldKey(index);
			if (key == null) {
				// Key 0 is often null because HttpURLConnection puts the status line there, so it
				// is skipped instead of ending the scan.
				if (index == 0) {
					index++;
					continue;
				}
				break;
			}

			if (key.toLowerCase().equals(contentRange.toLowerCase())) {
				String rangeVal = conn.getHeaderField(key);
				int startPos = "bytes ".length();
				if (startPos <= rangeVal.length()) {
					try {
						String strNum = rangeVal.substring(startPos,
								rangeVal.length());
						String[] strArray = strNum.split("-");
						if (strArray != null && strArray.length == 2) {
							ResponseRange parsed = new ResponseRange();
							String startNum = strArray[0].trim();
							String lastNum = strArray[1].split("/")[1].trim();
							parsed.start = Integer.parseInt(startNum);
							parsed.length = Integer.parseInt(lastNum);
							range = parsed;
						}
					} catch (IndexOutOfBoundsException oobe) {
						oobe.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Stops at the first Content-Range whether or not it parsed.
				break;
			}
			index++;
		}

		return range;
	}

	/**
	 * 将数据流储存到文件目标路径
	 * 
	 * @param conn
	 * @return
	 */
	private String getStreamData(HttpURLConnection conn) {

		// Writes the body at the resume offset in the ".tmp" file and returns "" on success or
		// error text.
		RandomAccessFile tmpFile = null;
		String errorMsg = "";

		InputStream is = null;
		// 读取缓冲区
		byte[] buffer = new byte[BUFFER_SIZE];
		int bufferCount = 0;
		int recvSize = 0;

		try {
			int firstRangePos = 0; // 再次建立连接获取内容的起始位置
			int contentLength = 0; // 请求返回的内容大小

			ResponseRange range = getResponseContentRange(conn);
			// Example: start 1000, total 5000 gives offset 1000 and 4000 bytes to read. A start of
			// 0 takes the else branch, so offset stays 0 and the size comes from Content-Length.
			if (range != null && range.start > 0 && range.length > 0) {
				// 实际开始位置
				firstRangePos = range.start;
				// 实际返回字节长度
				contentLength = range.length - range.start;
			} else {
				contentLength = conn.getContentLength();
				// A 206 without a usable Content-Range falls back to the ".tmp" length, the same
				// value sent in the Range header; a 200 is a full body, so writing restarts at
				// offset 0.
				if (range == null && conn.getResponseCode() == 206) {
					firstRangePos = (int) FileUtils.getFileLength(mEntity.getFilePath()
							+ TEMPFILE_EXT);
				}
			}

			// An unknown length (-1) or an empty body ends here with an error.
			if (contentLength > 0) {
				// 创建临时文件
				File cacheFile = new File(mEntity.getFilePath() + TEMPFILE_EXT);
				if (!cacheFile.exists()) {
					try {
						// The parent folder is the part before the last separator; any exception
						// here is ignored and createNewFile then fails if the folder is missing.
						String parentPath = mEntity.getFilePath().substring(
								0,
								mEntity.getFilePath().lastIndexOf(
										File.separator));
						File parent = new File(parentPath);
						if (!parent.exists()) {
							parent.mkdirs();
						}
					} catch (Exception e) {
					}
					cacheFile.createNewFile();
				}

				// UI更新进度
				setProgress(0 + firstRangePos, firstRangePos + contentLength);
				// "rwd" writes file content to storage on every write, so bytes already written
				// survive for the next resume.
				tmpFile = new RandomAccessFile(cacheFile, "rwd");
				// Seeking to the offset places new bytes after those already saved.
				tmpFile.seek(firstRangePos);// 文件开始下载位置
				is = conn.getInputStream();
				int readCount = 0;
				while ((bufferCount = is.read(buffer)) != -1) {
					recvSize += bufferCount;
					// 写入文件
					tmpFile.write(buffer, 0, bufferCount);
					// 更新进度
					if (readCount % BUFFER_COUNT == 0) {
						setProgress(firstRangePos + recvSize, firstRangePos
								+ contentLength);
					}
					readCount++;
					// Ends at the expected byte count without waiting for end of stream, or as
					// soon as a cancel is seen.
					if (isCanceled || recvSize >= contentLength) {
						// 用户主动取消下载或下载完成
						conn.disconnect();
						break;
					}
				}
				// Sends the final count, which the sampled updates may have skipped.
				setProgress(firstRangePos + recvSize, firstRangePos
						+ contentLength);

				// 比较下载文件大小与实际文件总大小
				if (recvSize >= contentLength) {
					// 下载成功
					File actualFile = new File(mEntity.getFilePath());
					// Any old target file is deleted so the rename can put the new file at that
					// path.
					if (actualFile.exists()) {
						actualFile.delete();
					}
					cacheFile.renameTo(actualFile);
				} else if (isCanceled) {
					errorMsg = "user canceled download";
				} else {
					// The stream ended early; the ".tmp" file is kept, so a later run resumes from
					// its length.
					errorMsg = "connection recv size < total size";
				}
			} else {
				errorMsg = "connection getContentLength <= 0";
			}
		} catch (Exception he) {
			LogUtils.error(TAG, he);
			errorMsg = he.getMessage();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (tmpFile != null) {
					tmpFile.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return errorMsg;
	}

	/**
	 * 初始化网络
	 * 
	 * @return
	 */
	private HttpURLConnection initHttpConnection() {
		// On any exception it logs and returns whatever conn holds, possibly null.
		HttpURLConnection conn = null;
		try {
			// 已下载的临时文件长度
			long curLen = FileUtils.getFileLength(mEntity.getFilePath()
					+ TEMPFILE_EXT);

			conn = HttpUtils.createHttpConnection(mEntity.getBaseUrl());
			// 设置网络连接超时连接二十五秒 读取数据超时三十秒
			conn.setConnectTimeout(25000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type",
					"application/octet-stream");
			// Example: no ".tmp" file gives "bytes=0-", a 4096-byte ".tmp" gives "bytes=4096-".
			conn.setRequestProperty("Range", "bytes=" + curLen + "-");
			conn.setRequestMethod("GET");
			if (mListener != null) {
				// The listener can still change the connection here, before connect() is called.
				mListener.onBeginConnection(conn);
			}
		} catch (Exception e) {
			LogUtils.error(TAG, e);
		}
		return conn;
	}

	/**
	 * 更新下载进度
	 * 
	 * @param currCount
	 *            当前下载大小
	 * @param totalCount
	 *            总下载大小
	 */
	private void setProgress(int currCount, int totalCount) {
		// Message.obtain reuses pooled messages; arg1 and arg2 carry current and total bytes to
		// the handler.
		Message msg = Message.obtain();
		msg.what = 1020;
		msg.arg1 = currCount;
		msg.arg2 = totalCount;
		mHandler.sendMessage(msg);
	}

	/**
	 * 取消下载
	 */
	@Override
	public void cancel() {
		// The worker sees the flag only at its checkpoints (before connecting, after each read,
		// after streaming); cancel() itself posts no message.
		isCanceled = true;
		ThreadPoolExecutor.get().remove(this);
		LogUtils.info(TAG, "cancel task url : " + mEntity.getBaseUrl());
	}

	/**
	 * 开始下载
	 */
	@Override
	public void excute() {
		if (mEntity != null) {
			// Queued on the thread pool first, then registered with the entity's context.
			ThreadPoolExecutor.get().execute(this);
			registTask();
		}
	}

	@Override
	public int getPriority() {
		// Priority 5 is used only when the task has no entity.
		return mEntity != null ? mEntity.getPriority() : 5;
	}

	/**
	 * 判断任务是否有效
	 */
	@Override
	public boolean isValid() {
		// A cancelled task is reported invalid without posting; an invalid entity posts 1030; a
		// task without an entity counts as valid.
		if (isCanceled) {
			return false;
		}
		if (mEntity != null) {
			boolean isValid = mEntity.isValid();
			if (!isValid) {
				mHandler.sendEmptyMessage(1030);
			}
			return isValid;
		}
		return true;
	}

	@Override
	public void notifyWake() {
	}

	/**
	 * 将任务登记到所属上下文
	 */
	protected void registTask() {
		// Tasks whose entity has no context are not registered, and unregistTask skips them in the
		// same way.
		if (mEntity.getContext() != null) {
			mEntity.getContext().registTask(this);
		}
	}

	/**
	 * 线程执行下载任务
	 */
	@Override
	public void run() {
		try {
			if (TextUtils.isEmpty(mEntity.getBaseUrl())) {
				mEntity.setMessage("base url is empty");
				mHandler.sendEmptyMessage(-1);
			} else if (TextUtils.isEmpty(mEntity.getFilePath())) {
				mEntity.setMessage("saved file path is empty");
				mHandler.sendEmptyMessage(-1);
			} else {
				if (isCanceled) {
					mHandler.sendEmptyMessage(1010);
					return;
				}
				long b = System.currentTimeMillis();
				// Reset so each run gets the full number of attempts.
				currRetryTime = 0;
				excuteHttpRequest();
				LogUtils.info(TAG, "execute task finish time is: "
						+ (System.currentTimeMillis() - b) + "ms");
			}
		} catch (OutOfMemoryError err) {
			// An OutOfMemoryError is only logged; no outcome message is posted for it.
			LogUtils.error(TAG, err);
		}
	}

	/**
	 * 从所属上下文注销任务
	 */
	protected void unregistTask() {
		if (mEntity.getContext() != null) {
			mEntity.getContext().unregistTask(this);
		}
	}

}
