/*
 * Handles the HTTP callbacks for a WapBinaryReqTask and updates the task's shared fields, the
 * manager's write threads, the UI and the database row. onFileLengthRec records the total length
 * and ETag, and onDownload copies each received buffer to a write thread. onSuccess either
 * computes the next 300 KB range and calls task.loopStart() or reports completion. onFailure and
 * onPaused close the file stream, notify the UI and store the status and current_bytes.
 */
package com.rentarex.task;

import android.content.ContentValues;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.rentarex.taskmanager.ByteArrayInfo;
import com.rentarex.taskmanager.TaskFacade;
import com.rentarex.taskmanager.TaskMsg;

class WapTaskHandler extends BinaryHttpResponseHandler {
	final WapBinaryReqTask task;
	WapTaskHandler(WapBinaryReqTask task) {
		this.task = task;
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(Throwable error) {
		// The stream is closed before the UI is notified.
		task.mStatus = 1005;

		TaskMsg msg = new TaskMsg();
		msg._id = task.mDownloadId;
		msg.uKey = task.getTaskKey();
		msg.filePath = task.mFilePath;
		msg.fileSize = getFileLength();
		msg.transferedSize = task.mCurrentLength;
		msg.errorStr = error.toString();
		msg.status = 1005;
		TaskFacade.getInstance(null).getBinaryTaskMng().getWriteThreadMng().closeDownloadFileStream(msg.uKey);
		TaskFacade.getInstance(null).getBinaryTaskMng().notifyUi(msg);
		TaskFacade.getInstance(null).getBinaryTaskMng().notifyMngTaskStatus(task.mUri, task.mDownloadId);

		if (task.needWriteDb) {
			ContentValues values = new ContentValues();
			values.put("status", task.mStatus);
			values.put("current_bytes", task.mCurrentLength);
			TaskFacade.getInstance(null).getBinaryTaskMng().getDatabaseMng()
					.update(values, "_id" + "=?", new String[]{String.valueOf(task.mDownloadId)});
		}
	}

	// Requests the next 300 KB range, or reports completion once the whole file is covered
	@Override
	public void onSuccess(byte[] array) {
		// With a file length of 1,000,000, the first success gives start 307201 and end 614400.
		// The next success gives 614401 to 921600, then 921601 with end clamped to 1,000,000. The
		// next start, 1228801, is past the length, so completion is reported.
		long start, end;
		if (task.mInLooper) {
			start = task.mLooperCount * 300 * 1024 + 1;
		} else {
			start = (300 * 1024 + 1);
			task.mLooperCount++;
			task.mInLooper = true;
		}

		if (task.mFileSeek > 0) {
			start += task.mFileSeek;
		}

		end = start + 300 * 1024 - 1;
		// The last chunk's end is clamped to the file length.
		if (getFileLength() - start <= 300 * 1024) {
			end = getFileLength();
		}

		if (start < getFileLength()) {
			// Outstanding requests on this handler are cancelled before the next range is sent.
			TaskFacade.getInstance(null).getBinaryTaskMng().getHttpClient().cancelRequests(task.myContext, true,
					task.mTaskHandler);

			task.loopStart(start, end);
		} else {
			task.mStatus = 1003;
			TaskMsg msg = new TaskMsg();
			msg._id = task.mDownloadId;
			msg.uKey = task.getTaskKey();
			msg.filePath = task.mFilePath;
			msg.fileSize = getFileLength();
			msg.transferedSize = getFileLength();
			// Gives bytes per second; for example, 2,000,000 bytes over 4000 ms gives 500,000.
			if (task.mTaskmsg != null) {
				msg.transferedSpeed = (task.mTaskmsg.transferedSize * 1000) /
						(System.currentTimeMillis() - task.mStartTime);
			}
			msg.status = 1003;
			TaskFacade.getInstance(null).getBinaryTaskMng().notifyUi(msg);
			TaskFacade.getInstance(null).getBinaryTaskMng().notifyMngTaskStatus(task.mUri, task.mDownloadId);
		}

	}

	@Override
	public void onFileLengthRec(long fileLength, String eTag) {
		long prevTotalLength = task.mTotalLength;
		task.mTotalLength = fileLength;
		task.mETag = eTag;
		// Only the first response, not a follow-up range, sets status 1001 and the start flag and
		// writes the row.
		if (!task.mInLooper) {
			task.mStatus = 1001;
			task.mBNotifyStart = true;
			if (task.needWriteDb) {
				ContentValues values = new ContentValues();
				values.put("status", task.mStatus);
				// total_bytes is written only when no positive total was known, so a stored total
				// is not overwritten.
				if (prevTotalLength <= 0) {
					values.put("total_bytes", fileLength);
				}
				TaskFacade.getInstance(null).getBinaryTaskMng().getDatabaseMng()
						.update(values, "_id" + "=?", new String[]{String.valueOf(task.mDownloadId)});
			}
		}
	}

	@Override
	public void onDownload(byte[] buf, int length, long curPos) {
		// Data that arrives after status 1006 or 1004 is dropped.
		if (task.mStatus != 1006 && task.mStatus != 1004) {
			task.mStatus = 1002;
			ByteArrayInfo byteArrayInfo = TaskFacade.getInstance(null).getBinaryTaskMng().getByteArrayInfoMng()
					.getByteArray();
			byteArrayInfo.mkey = task.getTaskKey();
			byteArrayInfo.mByteArrayLength = length;
			byteArrayInfo.mFilePos = curPos;
			// Copied into a pooled ByteArrayInfo together with its task key and file offset, so a
			// write thread can place the bytes at curPos.
			System.arraycopy(buf, 0, byteArrayInfo.mByteArray, 0, length);
			TaskFacade.getInstance(null).getBinaryTaskMng().getWriteThreadMng().loadBalanceToWrite(byteArrayInfo);
		}
	}

	@Override
	public void onPaused(int progress) {
		// Completion statuses are kept and not turned into 1006.
		if (task.mStatus == 1003 || task.mStatus == 1008) {
			return;
		}

		task.mStatus = 1006;
		TaskMsg msg = new TaskMsg();
		msg._id = task.mDownloadId;
		msg.uKey = task.getTaskKey();
		msg.filePath = task.mFilePath;
		msg.transferedSize = task.mCurrentLength;
		msg.fileSize = task.mTaskHandler.getFileLength();
		msg.status = 1006;
		TaskFacade.getInstance(null).getBinaryTaskMng().getWriteThreadMng().closeDownloadFileStream(msg.uKey);
		TaskFacade.getInstance(null).getBinaryTaskMng().notifyUi(msg);

		if (task.needWriteDb) {
			ContentValues values = new ContentValues();
			values.put("status", task.mStatus);
			values.put("current_bytes", task.mCurrentLength);
			TaskFacade.getInstance(null).getBinaryTaskMng().getDatabaseMng()
					.update(values, "_id" + "=?", new String[]{String.valueOf(task.mDownloadId)});
		}
	}
}
