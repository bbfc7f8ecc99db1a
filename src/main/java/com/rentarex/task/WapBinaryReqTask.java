/*
 * Downloads a URI over HTTP into a file and resumes from a stored byte position. The constructor
 * copies the FileMsg fields, either inserts a new database row or reuses the given id, and can
 * reload the row before building a WapTaskHandler that receives the response callbacks. start()
 * sends an open-ended Range request from mCurrentLength, and loopStart() sends a bounded range
 * that the handler asks for after each completed response. pause() and stop() cancel the handler's
 * requests and notify the manager, and stop() can also delete the file and the row. mInLooper,
 * mLooperCount and mFileSeek are read and changed by the handler to work out each next range.
 */
package com.rentarex.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import com.rentarex.taskmanager.FileMsg;
import com.rentarex.taskmanager.TaskFacade;
import com.rentarex.taskmanager.TaskMsg;
import com.utils.Utils;

import java.io.File;
import java.util.HashMap;

public class WapBinaryReqTask extends AbstractTask {
    private static final String TAG = WapBinaryReqTask.class.getSimpleName();
    WapTaskHandler mTaskHandler;
    /**
     * Stays false until the handler issues its first follow-up range, and start() resets it after
     * sending the initial request.
     */
    boolean mInLooper = false;
    /**
     * Counts the bounded range requests, with loopStart() adding one per call, and the handler
     * multiplies it by 300 KB to find the next start offset.
     */
    long mLooperCount = 0;
    /**
     * When positive, this is added to each range start the handler computes.
     */
    long mFileSeek = 0;

    public WapBinaryReqTask(Context context, FileMsg msg) {
        super(2);

        this.mContext = context;

        // On failure the stack trace is printed and construction goes on.
        try {
            myContext = this.mContext.createPackageContext(this.mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mUri = msg.mUrl;
        mFileDir = msg.mSavePath;
        mFilename = msg.mFileName;
        mMimetype = msg.mMimetype;
        mETag = msg.mETag;

        needWriteDb = msg.mNeedWriteDb;

        mCurrentLength = msg.mCurFilePos;
        mTotalLength = msg.mTotalSize;

        // A file path is built here only when resuming from a positive position, and
        // updateFromDatabase() can replace it later.
        if (mCurrentLength > 0) {
            mFilePath = mFileDir + File.separator + mFilename;
        }

        // A negative id with database writing on means there is no row yet, so a row is inserted
        // and its returned id is used from then on.
        if (msg.mNeedWriteDb && msg.mId < 0) {
            mDownloadId = TaskFacade.getInstance(null).getBinaryTaskMng().getDatabaseMng()
                    .insertToDatabase(mUri, mFilename, mFileDir, 2);
        } else {
            mDownloadId = msg.mId;
        }

        // Overwrites the message fields with the stored row, and mCurrentLength then comes from
        // the actual size of the file on disk.
        if (needWriteDb) {
            updateFromDatabase();
        }

        // The handler's file position follows mCurrentLength, which may have been read back from
        // the database. 2048 * 8 gives a 16384-byte buffer.
        mTaskHandler = new WapTaskHandler(this);
        mTaskHandler.setBufSize(2048 * 8);
        mTaskHandler.setCurFilePos(mCurrentLength);
        mTaskHandler.setCurTask(this);

        //Header
        mHeaders = msg.mHeaders;

    }

    /**
     * Uses a fresh header map, unlike start(), and sends an inclusive range; for example 307201
     * and 614400 give "bytes=307201-614400".
     */
    final void loopStart(long pos_start, long pos_end) {
        mInLooper = true;
        mLooperCount++;

        HashMap<String, String> requestHeaders = new HashMap<String, String>();
        requestHeaders.put("Range", "bytes=" + pos_start + "-" + pos_end);

        // With a known ETag, If-Match asks the server to refuse the range if the resource has
        // changed.
        if (!TextUtils.isEmpty(mETag)) {
            requestHeaders.put("If-Match", mETag);
        }

        TaskFacade.getInstance(null).getBinaryTaskMng().getHttpClient()
                .get(myContext, mUri, requestHeaders, null, mTaskHandler);
    }


    @Override
    public void pause() {
        // The guard makes repeated calls do nothing, so the manager and UI are notified only once
        // per change to 1006.
        if (mStatus != 1006) {
            mStatus = 1006;
            TaskFacade.getInstance(null).getBinaryTaskMng().getHttpClient()
                    .cancelRequests(myContext, true, mTaskHandler);
            TaskFacade.getInstance(null).getBinaryTaskMng().notifyMngTaskStatus(mUri, mDownloadId);
            TaskMsg msg = new TaskMsg();
            msg._id = mDownloadId;
            msg.uKey = getTaskKey();
            msg.filePath = mFilePath;
            msg.transferedSize = mCurrentLength;
            msg.fileSize = mTaskHandler.getFileLength();
            msg.status = 1006;
            TaskFacade.getInstance(null).getBinaryTaskMng().notifyUi(msg);
        }

    }

    @Override
    public void start() {
        // APN types 0 and 2 hand the task back to the manager with type 1 and send no request, and
        // this check runs before the status check.
        int netType = Utils.getApnType(mContext);
        if(netType == 0 || netType == 2) {
            TaskFacade.getInstance(null).getBinaryTaskMng().notifyMngChangeTaskType(mUri, mDownloadId, 1);
            return;
        }
        // 1001 is the status set below when a request goes out, so a second start() while it holds
        // returns early.
        if (mStatus == 1001) {
            return;
        }

        // A known total equal to the current position needs no request, so 1008 is reported
        // straight away.
        if (mTotalLength != 0 && mTotalLength == mCurrentLength) {
            mStatus = 1008;
            TaskMsg msg = new TaskMsg();
            msg._id = mDownloadId;
            msg.uKey = mUri + mDownloadId;
            msg.status = 1008;
            TaskFacade.getInstance(null).getBinaryTaskMng().notifyUi(msg);
            TaskFacade.getInstance(null).getBinaryTaskMng().notifyMngTaskStatus(mUri, mDownloadId);
            return;
        }

        mStatus = 1001;
        mStartTime = System.currentTimeMillis();

        // Mutates the caller-supplied header map in place; for example, position 5000 gives
        // "bytes=5000-".
        mHeaders.put("Range", "bytes=" + mCurrentLength + "-");
        if (!TextUtils.isEmpty(mETag)) {
            mHeaders.put("If-Match", mETag);
            // If-Range asks the server to send the whole entity instead of the range if the tag no
            // longer matches.
            mHeaders.put("If-Range", mETag);
        }
        // The 30-second timeout is set on the shared client before this request.
        TaskFacade.getInstance(null).getBinaryTaskMng().getHttpClient().setTimeout(30000);
        TaskFacade.getInstance(null).getBinaryTaskMng().getHttpClient()
                .get(myContext, mUri, mHeaders, null, mTaskHandler);

        // The reset happens after the request is issued, so the handler's first onSuccess takes
        // the non-looper branch.
        mInLooper = false;
        mLooperCount = 0;
    }

    @Override
    public void stop(boolean move2BackStage) {
        // Unlike pause(), this cancels and notifies whatever the current status is.
        mStatus = 1004;
        TaskFacade.getInstance(null).getBinaryTaskMng().getHttpClient()
                .cancelRequests(myContext, true, mTaskHandler);
        TaskFacade.getInstance(null).getBinaryTaskMng().notifyMngTaskStatus(mUri, mDownloadId);

        // The partial file is deleted, and a File is built from mFilePath if none is held yet.
        if (move2BackStage) {
            if (mFile == null && mFilePath != null) {
                mFile = new File(mFilePath);
            }

            if (mFile != null && mFile.exists()) {
                mFile.delete();
            }
        }

        // The task's row is removed, so it will not be reloaded.
        if (needWriteDb) {
            TaskFacade.getInstance(null).getBinaryTaskMng().getDatabaseMng()
                    .delete("_id" + "=?", new String[]{String.valueOf(mDownloadId)});
        }
    }

    public void updateFromDatabase() {
        Cursor cursor = TaskFacade.getInstance(null).getBinaryTaskMng().getDatabaseMng()
                .query(null, "_id" + "=?", new String[]{String.valueOf(mDownloadId)}, null, null,
                        null);
        cursor.moveToFirst();
        String filePath = cursor.getString(cursor.getColumnIndex("data"));

        // An empty data column leaves every field as it was.
        if (TextUtils.isEmpty(filePath)) {
            cursor.close();
            return;
        }

        mTaskType = cursor.getInt(cursor.getColumnIndex("tasktype"));

        mStatus = cursor.getInt(cursor.getColumnIndex("status"));
        mUri = cursor.getString(cursor.getColumnIndex("uri"));
        mFilename = cursor.getString(cursor.getColumnIndex("name"));
        mFileDir = cursor.getString(cursor.getColumnIndex("path"));
        mFilePath = cursor.getString(cursor.getColumnIndex("data"));
        mMimetype = cursor.getString(cursor.getColumnIndex("mimetype"));
        mETag = cursor.getString(cursor.getColumnIndex("etag"));
        // The stored current_bytes is replaced straight away by the file length on disk, or 0 if
        // the file is missing.
        mCurrentLength = cursor
                .getLong(cursor.getColumnIndex("current_bytes"));
        File tmpFile = new File(mFilePath);
        if (tmpFile.exists()) {
            mCurrentLength = tmpFile.length();
        } else {
            mCurrentLength = 0;
        }

        mTotalLength = cursor.getLong(cursor.getColumnIndex("total_bytes"));

        cursor.close();
    }


}
