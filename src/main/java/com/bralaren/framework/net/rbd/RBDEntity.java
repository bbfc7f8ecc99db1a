/*
 * Holds a resumable download's save path and latest byte progress on top of the base entity's
 * fields; the package's task fills progress and messages through package-private setters, and
 * callers read them through the public getters.
 */
package com.bralaren.framework.net.rbd;

import com.bralaren.framework.net.Entity;

/**
 * 断点下载请求实体
 */
public class RBDEntity extends Entity {
	private static final long serialVersionUID = -6251981513230521332L;

	// 文件保存路径
	private String filePath;

	// 当前已下载文件大小
	private long curentSize;
	// 总下载文件大小
	private long totalSize;

	public long getCurentSize() {
		return curentSize;
	}

	/**
	 * 设置默认优先级
	 */
	@Override
	protected int getDefaultPriority() {
		return 2;
	}

	public String getFilePath() {
		return filePath;
	}

	public long getTotalSize() {
		return totalSize;
	}

	/**
	 * Called only from the task's main-thread handler on each progress message, so both values
	 * always come from the same update.
	 */
	void setDownloadProgress(long current, long total) {
		curentSize = current;
		totalSize = total;
	}

	/**
	 * 设置文件下载保存路径
	 * 
	 * @param filePath
	 *            文件路径地址
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	void setMessage(String msg) {
		message = msg;
	}
}
