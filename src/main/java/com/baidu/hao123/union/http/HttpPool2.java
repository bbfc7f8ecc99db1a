/*
 * Keeps one process-wide pool object that runs HTTP jobs on background threads. Each submit method
 * makes a new HttpTask, prepares it as a GET, POST or download, and hands it to the request
 * executor, recreating that executor first if it has been shut down. The executors have a fixed
 * number of threads, whose names and priority come from HttpThreadFactory. buildParams produces
 * the single form field that callers pass to submitPost.
 */
package com.baidu.hao123.union.http;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * http线程池，负责post，get，download
 * 
 */
public final class HttpPool2 {

	enum QueueType {
		FIFO, LIFO
	}

	/**
	 * Set only by getInstance; the private constructor keeps other code from making a second pool.
	 */
	private static HttpPool2 instance = null;

	private Executor postExecutor;
	private Executor logExecutor;
	private FileDownloader downloader;
	private Context context;
	/**
	 * Final and FIFO, so every executor built here uses a LinkedBlockingQueue and runs queued
	 * tasks in submission order.
	 */
	private final QueueType queueType = QueueType.FIFO;

	/**
	 * Counts submitPost calls for the log line only, and being static it keeps counting for the
	 * life of the process.
	 */
	private static int postIndex = 0;

	private HttpPool2(Context address) {
		this.context = address.getApplicationContext();
		if (postExecutor == null) {
			// Three request threads at priority 9; the log executor below gets one thread at
			// priority 4.
			postExecutor = createExecutor("hao123post", 3, 9, queueType);
		}
		if (logExecutor == null) {
			logExecutor = createExecutor("hao123log", 1, 4, queueType);
		}
	}

	/**
	 * synchronized so two threads calling at once cannot both see null and build two pools. Only
	 * the application context is kept, never the caller's.
	 */
	public static synchronized HttpPool2 getInstance(Context context) {
		if (instance == null) {
			instance = new HttpPool2(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Puts info under actionName next to "os":"android" and returns one pair named request holding
	 * that JSON text. Example: "login" with {"id":1} gives
	 * request={"os":"android","login":{"id":1}}, and a null info gives "login":"". If put fails,
	 * the list comes back empty.
	 */
	public static ArrayList buildParams(String actionName, JSONObject info) {
		ArrayList params = new ArrayList();
		try {
			JSONObject request = new JSONObject();
			request.put("os", "android");
			request.put(actionName, info == null ? "" : info);
			AppLogger.info("HttpPool", request.toString());
			params.add(new BasicNameValuePair("request", request.toString()));
		} catch (JSONException e) {
			AppLogger.error("HttpPool", e.toString());
		}
		AppLogger.debug("request", "params is " + params.toString());
		return params;
	}

	private static Executor createExecutor(String prefix, int priority, int maxPriority, QueueType type) {
		BlockingQueue queue = null;
		boolean isFifo = type == QueueType.FIFO;

		if (isFifo) {
			queue = new LinkedBlockingQueue();
		} else {
			queue = new LifoBlockingDeque();
		}
		// Core and maximum size are both the third argument, and the queue is unbounded, so the
		// pool never grows: with three threads busy, a fourth task waits in the queue. The fourth
		// argument is the thread priority, not a size.
		return new ThreadPoolExecutor(priority, priority, 0L, TimeUnit.MILLISECONDS, queue, new HttpThreadFactory(prefix, maxPriority));
	}

	public final void submitGet(String url, JsonResponseListener listener) {

		// The cast holds because createExecutor always returns a ThreadPoolExecutor.
		if (postExecutor == null || ((ExecutorService)postExecutor).isShutdown()) {
			postExecutor = createExecutor("hao123post", 3, 9, queueType);
		}

		// A null params list is what makes HttpTask.run call getJson instead of postJson.
		ArrayList params = null;
		AppLogger.debug("HttpPool", "submitGet url: " + url);

		HttpTask httpTask = new HttpTask(this.context);
		httpTask.preparePost(url, params, listener);
		postExecutor.execute(httpTask);
	}

	/**
	 * 下载接口
	 * 
	 * @param url
	 *            下载文件地址
	 * @param localName
	 *            下载后的名字
	 * @param saveDir
	 *            存放位置
	 * @param listner
	 *            监听
	 */
	public final void submitDownload(String url, String localName, String saveDir, DownloadListener listner) {

		if (postExecutor == null || ((ExecutorService)postExecutor).isShutdown()) {
			postExecutor = createExecutor("hao123post", 3, 9, queueType);
		}

		HttpTask httpTask = new HttpTask(this.context);
		// One FileDownloader is created lazily and shared by every download task of this pool.
		if (downloader == null) {
			downloader = new FileDownloader(context);
		}
		httpTask.prepareDownload(url, localName, saveDir, listner, downloader);
		postExecutor.execute(httpTask);
	}

	public final void submitPost(String url, ArrayList params, JsonResponseListener listener) {

		if (postExecutor == null || ((ExecutorService)postExecutor).isShutdown()) {
			postExecutor = createExecutor("hao123post", 3, 9, queueType);
		}

		postIndex++;

		AppLogger.debug("zhangsan", "========= submitPost postIndex : " + postIndex + ", value: ");

		HttpTask httpTask = new HttpTask(this.context);
		httpTask.preparePost(url, params, listener);
		postExecutor.execute(httpTask);

	}

	/**
	 * offer, which ThreadPoolExecutor uses to queue tasks, inserts at the head, and
	 * LinkedBlockingDeque's take also reads from the head, so the newest task runs first.
	 */
	final static class LifoBlockingDeque extends LinkedBlockingDeque {
		@Override // 队头进，队头出，表现为LIFO
		public boolean offer(Object address) {
			return super.offerFirst(address);
		}

		@Override
		public Object remove() {
			return super.removeFirst();
		}
	}

	static final class HttpThreadFactory implements ThreadFactory {

		/**
		 * Shared by all factories, so each gets its own pool number: the first executor built is
		 * pool-1, the next pool-2, and recreated executors keep counting.
		 */
		private static final AtomicInteger poolCount = new AtomicInteger(1);
		private final AtomicInteger threadCount = new AtomicInteger(1);
		private final ThreadGroup threadGroup;
		private final String namePrefix;
		private final int priority;

		public HttpThreadFactory(String actionName, int priority) {
			this.priority = priority;
			SecurityManager securityManager = System.getSecurityManager();
			this.threadGroup = (securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
			this.namePrefix = actionName + "-pool-" + HttpThreadFactory.poolCount.getAndIncrement() + "-thread-";
			AppLogger.debug("HttpPool", "HttpThreadFactory namePrefix: " + namePrefix);
		}

		public Thread newThread(Runnable action) {
			// Names look like "hao123post-pool-1-thread-3"; a stack size of 0 leaves the default.
			Thread thread = new Thread(this.threadGroup, action, namePrefix + this.threadCount.getAndIncrement(), 0L);

			// New threads inherit daemon status from the creating thread, so this makes every pool
			// thread non-daemon.
			if (thread.isDaemon()) {
				thread.setDaemon(false);
			}
			AppLogger.debug("HttpPool", "newThread ---------- : " + thread.getName());

			thread.setPriority(this.priority);

			return thread;
		}
	}

}
