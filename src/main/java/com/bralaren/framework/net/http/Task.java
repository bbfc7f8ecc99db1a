/*
 * Runs one HTTP request on a worker thread and reports its progress and outcome through the
 * main-thread TaskHandler. The flow goes from excute through run and excuteHttpRequest, which
 * builds and connects a connection, writes any POST or PUT body, then reads and parses the
 * response. Failed attempts may retry recursively. Worker code never calls listener result
 * callbacks itself. It posts numbered messages to mHandler, and the handler updates mEntity and
 * invokes the Callback. The isCanceled flag is shared between cancel and the worker and is checked
 * at fixed points between steps.
 */
package com.bralaren.framework.net.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bralaren.framework.BaseApplication;
import com.bralaren.framework.net.ITask;
import com.bralaren.framework.net.engine.IEngineTask;
import com.bralaren.framework.net.engine.ThreadPoolExecutor;
import com.bralaren.framework.utils.HttpUtils;
import com.bralaren.framework.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.GZIPInputStream;

class Task<TPARSED> implements ITask, IEngineTask {
    /**
     * Limits attempts, not retries: currRetryTime is compared before it is incremented, so calls
     * see 0, 1 and 2 and run the request, and the fourth call reports the run-out message.
     */
    protected static final int MAXRETRYTIME = 3;
    protected static final int BUFFER_SIZE = 8 * 1024;
    /**
     * Progress messages are posted after every BUFFER_COUNT-th chunk of BUFFER_SIZE bytes, so
     * about once per 16 KB moved rather than once per read.
     */
    protected static final int BUFFER_COUNT = 2;
    private static final String TAG = Task.class.getSimpleName();
    protected Callback<TPARSED> mListener;
    protected Entity<TPARSED> mEntity;
    protected int currRetryTime = 0;
    /**
     * Set by cancel on the caller's thread and read by the worker at checkpoints, so a running
     * request stops only at the next check, not at once.
     */
    protected boolean isCanceled = false;

    /**
     * Bound to the main looper, so every listener callback dispatched by TaskHandler runs on the
     * main thread, whichever pool thread sent the message.
     */
    Handler mHandler = new TaskHandler(this, Looper.getMainLooper());

    Task(Entity<TPARSED> entity, Callback<TPARSED> listener) {
        this.mEntity = entity;
        this.mListener = listener;
    }

    /**
     * Falls back to 5 when there is no entity, so such tasks still get a definite place in the
     * executor's ordering.
     */
    @Override
    public int getPriority() {
        if (mEntity != null) {
            return mEntity.getPriority();
        }
        return 5;
    }

    @Override
    public void notifyWake() {

    }

    /**
     * A canceled task is rejected without any callback. An entity that reports itself invalid also
     * posts the 1030 message, so the listener hears onInvalid.
     */
    @Override
    public boolean isValid() {
        if (isCanceled) {
            return false;
        } else if (mEntity != null) {
            boolean isValid = mEntity.isValid();
            if (!isValid) {
                mHandler.sendEmptyMessage(1030);
            }
            return isValid;
        } else {
            return true;
        }
    }

    /**
     * Resets the attempt counter before the first attempt so a re-run task gets a full set of
     * tries. An OutOfMemoryError is only logged, so the listener gets no finish or error call in
     * that case.
     */
    @Override
    public void run() {
        try {
            if (TextUtils.isEmpty(mEntity.getBaseUrl())) {
                mEntity.setMessage("base url is empty");
                mHandler.sendEmptyMessage(-1);
                return;
            }
            if (isCanceled) {
                mHandler.sendEmptyMessage(1010);
                return;
            }
            long startTime = System.currentTimeMillis();
            currRetryTime = 0;
            excuteHttpRequest();
            LogUtils.info(TAG, "execute task time = " + (System.currentTimeMillis() - startTime) + "ms");
        } catch (OutOfMemoryError ex) {
            LogUtils.error(TAG, ex);
        }
    }

    /**
     * Only queues when an entity exists. Registration with the entity's context is undone by
     * TaskHandler on finish, error or cancel.
     */
    @Override
    public void excute() {
        if (mEntity != null) {
            ThreadPoolExecutor.get().execute(this);
            registTask();
        }
    }

    /**
     * Removal only dequeues a task that has not started; a running task sees the flag at its next
     * checkpoint and then posts 1010.
     */
    @Override
    public void cancel() {
        isCanceled = true;
        ThreadPoolExecutor.get().remove(this);
        LogUtils.info(TAG, "cancel task url : " + mEntity.getBaseUrl());
    }

    protected void registTask() {
        if (mEntity.getContext() != null) {
            mEntity.getContext().registTask(this);
        }
    }

    protected void unregistTask() {
        if (mEntity.getContext() != null) {
            mEntity.getContext().unregistTask(this);
        }
    }

    /**
     * Disconnect errors are logged and swallowed so teardown in finally blocks cannot replace the
     * request's own outcome.
     */
    protected void destroyHttpConnection(HttpURLConnection urlConnection) {
        try {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        } catch (Exception ex) {
            LogUtils.error(TAG, ex);
        }
    }

    /**
     * Makes one attempt and retries by calling itself, so the whole retry chain runs on the same
     * worker thread. Any failure text gathered in exString is stored on the entity and posted as
     * message -1. Success and cancel are posted by deeper calls or checkpoints instead.
     */
    protected void excuteHttpRequest() {
        String exString = "";
        if (currRetryTime++ >= MAXRETRYTIME) {
            exString = "connection has runout max retry time";
        } else {
            if (mListener != null) {
                mListener.onBeginRequest(mEntity);
            }
            HttpURLConnection urlConnection = null;
            try {
                String baseUrl = mEntity.getBaseUrl();
                if (baseUrl == null || "".equals(baseUrl)) {
                    exString = "connection url is empty";
                } else {
                    LogUtils.info(TAG, "request [" + mEntity.getHttpType() + "] url = " + baseUrl);
                    // Checked on every attempt, so a retry after the network drops ends with this
                    // message rather than another connect.
                    if (!HttpUtils.isNetWorkConnected(BaseApplication.get())) {
                        exString = "network not available";
                    } else {
                        urlConnection = initHttpConnection();
                        int responseCode = 0;
                        try {
                            // Checked before connecting and again after the body is written, the
                            // two slow points of a request.
                            if (isCanceled) {
                                mHandler.sendEmptyMessage(1010);
                                return;
                            }
                            urlConnection.connect();
                            // Write errors are logged inside excuteHttpPost and not thrown, so the
                            // attempt still goes on to read a response code.
                            excuteHttpPost(urlConnection);
                            if (isCanceled) {
                                mHandler.sendEmptyMessage(1010);
                                return;
                            }
                            responseCode = urlConnection.getResponseCode();
                        } catch (SocketTimeoutException ex) {
                            exString = "SocketTimeoutException : " + ex.getMessage();
                        } catch (UnknownHostException ex) {
                            exString = "UnknownHostException : " + ex.getMessage();
                        } catch (Exception ex) {
                            exString = "Exception : " + ex.getMessage();
                        }
                        LogUtils.info(TAG, "response code = " + responseCode);
                        // Only 200 through 206 count as success. A responseCode still 0 here means
                        // getResponseCode was never reached because an exception was caught above.
                        if (responseCode < HttpURLConnection.HTTP_OK || responseCode > HttpURLConnection.HTTP_PARTIAL) {
                            // retry when no response code was received or on a 5xx server error
                            if (mEntity.isRetryOnError() && (responseCode <= 0 || (responseCode >= 500 && responseCode <= 505))) {
                                LogUtils.error(TAG, "retry connect, prev response code:" + responseCode);
                                // The old connection is dropped and nulled before recursing, so
                                // this attempt's finally block has nothing left to disconnect.
                                destroyHttpConnection(urlConnection);
                                urlConnection = null;
                                // Waits half a second between attempts, blocking the worker
                                // thread.
                                Thread.sleep(500);
                                excuteHttpRequest();
                                return;
                            }
                            // Non-retried failures end here, and this text replaces any exception
                            // text caught above as the entity's message.
                            exString = "No Exception, response code:" + responseCode;
                        } else {
                            excuteHttpResponse(urlConnection);
                        }
                    }
                }
            } catch (Exception ex) {
                exString = ex.getMessage();
            } finally {
                destroyHttpConnection(urlConnection);
            }
        }
        // An empty exString means success or cancel was already posted elsewhere, so no error
        // message goes out.
        if (!TextUtils.isEmpty(exString)) {
            mEntity.setMessage(exString);
            mHandler.sendEmptyMessage(-1);
            LogUtils.error(TAG, exString);
        }
    }

    /**
     * Reads the whole body into memory. Stream mode (GetType.BYTES) stores raw bytes without
     * parsing, and the text mode also un-gzips when needed and parses. It posts 1000 on success or
     * -1 with a message on failure. A cancel seen after reading returns early with 1010 and skips
     * onEndResponse.
     */
    protected void excuteHttpResponse(HttpURLConnection urlConnection) {
        String exString = "";
        try {
            if (mListener != null) {
                mListener.onBeginResponse(urlConnection);
            }
            LogUtils.info(TAG, "response contentLength = " + urlConnection.getContentLength());
            // getContentLength is -1 when the server sends no length, and that -1 reaches the
            // listener as the total.
            setDownloadProgress(0, urlConnection.getContentLength());
            if (getResponseIsStream()) {
                byte[] data = getStreamData(urlConnection);
                if (isCanceled) {
                    mHandler.sendEmptyMessage(1010);
                    return;
                }
                if (data == null) {
                    exString = "data is null";
                } else {
                    setDownloadProgress(data.length, data.length);
                    mEntity.setResponseData(data);
                }
            } else {
                String contentEncoding = urlConnection.getContentEncoding();
                LogUtils.info(TAG, "response encoding = " + contentEncoding);
                byte[] data = null;
                // Only an exact gzip encoding, ignoring case, takes the decompressing path; other
                // encodings are read as plain bytes.
                if (contentEncoding != null && "gzip".equalsIgnoreCase(contentEncoding)) {
                    data = getGZipData(urlConnection);
                } else {
                    data = getStreamData(urlConnection);
                }
                if (isCanceled) {
                    mHandler.sendEmptyMessage(1010);
                    return;
                }
                if (data == null) {
                    exString = "data is null";
                } else {
                    setDownloadProgress(data.length, data.length);
                    mEntity.setResponseData(data);
                    parseResponseStream(data);
                }
            }
        } catch (Exception ex) {
            exString = ex.getMessage();
        }
        // Called on error as well as success, so the listener sees the end of every response that
        // was not canceled.
        if (mListener != null) {
            mListener.onEndResponse(mEntity);
        }
        if (!TextUtils.isEmpty(exString)) {
            mEntity.setMessage(exString);
            mHandler.sendEmptyMessage(-1);
            LogUtils.error(TAG, exString);
        } else {
            mHandler.sendEmptyMessage(1000);
        }
    }

    /**
     * Only POST and PUT send a body, written part by part from getPostBytes. Every exception is
     * logged and swallowed, so a failed upload does not end the attempt by itself.
     */
    protected void excuteHttpPost(HttpURLConnection urlConnection) {
        try {
            if (mEntity.getHttpType() == HttpType.Post || mEntity.getHttpType() == HttpType.Put) {
                setUploadProgress(0, mEntity.getContentLength());
                LogUtils.info(TAG, "request contentLength = " + mEntity.getContentLength());
                DataOutputStream ds = new DataOutputStream(urlConnection.getOutputStream());
                // In debug builds the form fields are logged as key=value pairs joined by &. A
                // non-String value is logged with an empty value, so fields a="1" and f=bytes log
                // as a=1&f= (in HashMap order).
                if (BaseApplication.get().getBaseConfigure().getIsDebug()) {
                    HashMap<String, Object> postDatas = mEntity.getPostData();
                    StringBuilder sb = new StringBuilder();
                    if (postDatas != null) {
                        for (Map.Entry<String, Object> entry : postDatas.entrySet()) {
                            String key = entry.getKey();
                            Object val = entry.getValue();
                            String value = "";
                            sb.append("&").append(key).append("=");
                            if (val instanceof String) {
                                value = val.toString();
                                sb.append(value);
                            }
                        }
                    }
                    String result = sb.toString();
                    // Drops the leading & that each field prepends.
                    if (result.length() > 0) {
                        result = result.substring(1);
                    }
                    LogUtils.info(TAG, "request postData = " + result);
                }
                int len = 0;
                int number = 0;
                int readCount = 0;
                // Null parts are skipped, and cancel is checked only between parts, so a part
                // already being copied is finished first.
                ArrayList<Object> arrayObj = mEntity.getPostBytes();
                if (arrayObj != null) {
                    for (int i = 0; i < arrayObj.size(); i++) {
                        Object obj = arrayObj.get(i);
                        if (obj != null) {
                            if (isCanceled) {
                                break;
                            }
                            InputStream is = null;
                            // Byte arrays are read through ByteInputStream and content Uris
                            // through the ContentResolver. Any other object type yields no stream
                            // and is skipped.
                            if (obj instanceof byte[]) {
                                is = new ByteInputStream((byte[]) obj);
                            } else if (obj instanceof Uri) {
                                is = BaseApplication.get().getContentResolver().openInputStream((Uri) obj);
                            }
                            if (is != null) {
                                byte[] temp = new byte[BUFFER_SIZE];
                                while ((len = is.read(temp)) != -1) {
                                    ds.write(temp, 0, len);
                                    number += len;
                                    // readCount is not reset between parts, so the
                                    // every-second-chunk cadence runs across all parts. For a
                                    // single 20 KB array, reads give 8192, 8192 and 4096 bytes.
                                    // Only the second posts, with arg1 16384, and the final
                                    // setUploadProgress call reports the full length.
                                    if ((readCount + 1) % BUFFER_COUNT == 0) {
                                        Message message = Message.obtain();
                                        message.what = 1025;
                                        message.arg1 = number;
                                        message.arg2 = mEntity.getContentLength();
                                        mHandler.sendMessage(message);
                                    }
                                    readCount++;
                                }
                            }
                        }
                    }
                }
                ds.flush();
                ds.close();
                // Reports completion with the entity's declared length, whatever number of bytes
                // was actually copied.
                setUploadProgress(mEntity.getContentLength(), mEntity.getContentLength());
            }
        } catch (Exception ex) {
            LogUtils.error(TAG, ex.getMessage());
        }
    }

    /**
     * Sets method, timeouts and headers from the entity. Any failure is only logged, leaving the
     * connection's defaults in place.
     */
    protected void initConnectionParams(HttpURLConnection urlConnection) {
        try {
            HttpType httpType = mEntity.getHttpType();
            // A missing type is treated as GET for both the method and the header choices below.
            if (httpType == null) {
                httpType = HttpType.Get;
            }
            switch (httpType) {
                case Post:
                    urlConnection.setRequestMethod("POST");
                    break;
                case Put:
                    urlConnection.setRequestMethod("PUT");
                    break;
                case Delete:
                    urlConnection.setRequestMethod("DELETE");
                    break;
                default:
                    urlConnection.setRequestMethod("GET");
                    break;
            }
            // DELETE falls into the default branch here, so it gets the GET timeouts and headers.
            switch (httpType) {
                case Post:
                case Put:
                    // On a 2G network POST and PUT get doubled connect and longer read timeouts,
                    // 20 s/30 s instead of 10 s/20 s.
                    if (HttpUtils.isNetWork2G(BaseApplication.get())) {
                        urlConnection.setConnectTimeout(20000);
                        urlConnection.setReadTimeout(30000);
                    } else {
                        urlConnection.setConnectTimeout(10000);
                        urlConnection.setReadTimeout(20000);
                    }
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestProperty("Connection", "Keep-Alive");
                    urlConnection.setRequestProperty("Content-Length", String.valueOf(mEntity.getContentLength()));
                    // Only MULTIPART adds the entity's boundary to the content type; BYTES sends
                    // multipart/form-data without one.
                    if (mEntity.getPostType() == PostType.MULTIPART) {
                        urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + mEntity.getBoundary());
                    } else if (mEntity.getPostType() == PostType.BYTES) {
                        urlConnection.setRequestProperty("Content-Type", "multipart/form-data");
                    } else {
                        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    }
                    break;
                default:
                    // Byte downloads get longer timeouts (25 s connect, 30 s read) than text
                    // requests (15 s each).
                    if (mEntity.getGetType() == GetType.BYTES) {
                        urlConnection.setConnectTimeout(25000);
                        urlConnection.setReadTimeout(30000);
                        urlConnection.setRequestProperty("Connection", "Keep-Alive");
                        urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
                    } else {
                        urlConnection.setConnectTimeout(15000);
                        urlConnection.setReadTimeout(15000);
                        urlConnection.setRequestProperty("Content-Type", "text/plain");
                    }
                    break;
            }
        } catch (Exception ex) {
            LogUtils.error(TAG, ex.getMessage());
        }
    }

    /**
     * Errors are logged and may leave the result null. excuteHttpRequest then fails at connect,
     * and that failure is caught there as an ordinary attempt failure.
     */
    protected HttpURLConnection initHttpConnection() {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = HttpUtils.createHttpConnection(mEntity.getBaseUrl(), getResponseIsStream());
            initConnectionParams(urlConnection);
            if (mListener != null) {
                mListener.onBeginConnection(urlConnection);
            }
        } catch (Exception ex) {
            LogUtils.error(TAG, ex);
        }
        return urlConnection;
    }

    /**
     * GetType.BYTES both marks the connection as a stream when it is created and selects the
     * raw-bytes branch when reading the response.
     */
    protected boolean getResponseIsStream() {
        return mEntity.getGetType() == GetType.BYTES;
    }

    /**
     * Returns the decompressed body, or null if canceled mid-read. Unlike getStreamData it posts
     * no progress messages while reading.
     */
    protected byte[] getGZipData(HttpURLConnection urlConnection) throws IOException {
        byte[] data = null;
        InputStream input = null;
        CheckedInputStream checkInput = null;
        GZIPInputStream inflaterInput = null;
        BufferedInputStream buffInput = null;
        ByteArrayOutputStream output = null;
        try {
            input = urlConnection.getInputStream();
            // CRC32 is updated over the raw compressed bytes as they pass beneath the
            // GZIPInputStream, which inflates them before buffering.
            checkInput = new CheckedInputStream(input, new CRC32());
            inflaterInput = new GZIPInputStream(checkInput);
            buffInput = new BufferedInputStream(inflaterInput);
            int cnt = 0;
            output = new ByteArrayOutputStream();
            byte[] temp = new byte[BUFFER_SIZE];
            while ((cnt = buffInput.read(temp)) != -1) {
                // Nulling output makes the method return null and skips the close in finally.
                // Disconnecting stops further network reads.
                if (isCanceled) {
                    output = null;
                    urlConnection.disconnect();
                    break;
                }
                output.write(temp, 0, cnt);
            }
            try {
                if (output != null) {
                    output.flush();
                }
                if (buffInput != null) {
                    buffInput.close();
                }
                if (inflaterInput != null) {
                    inflaterInput.close();
                }
                if (checkInput != null) {
                    checkInput.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Streams are closed outermost first above, and close errors are only printed so the
            // collected data is still returned.
            data = output == null ? null : output.toByteArray();
        } finally {
            if (output != null) {
                output.close();
            }
        }
        return data;
    }

    /**
     * Collects the whole body and posts download progress as it goes. It returns null when
     * canceled partway.
     */
    protected byte[] getStreamData(HttpURLConnection urlConnection) throws IOException {
        byte[] data = null;
        ByteArrayOutputStream output = null;
        InputStream is = null;
        try {
            int cnt = 0;
            int readCount = 0;
            int contentLength = 0;
            output = new ByteArrayOutputStream();
            is = urlConnection.getInputStream();
            byte[] temp = new byte[BUFFER_SIZE];

            // The first chunk is read before the loop, and each pass writes the current chunk and
            // then reads the next. So contentLength already counts the chunk being written.
            if ((cnt = is.read(temp)) != -1) {
                contentLength += cnt;
            }
            while (cnt != -1) {
                if (isCanceled) {
                    output = null;
                    urlConnection.disconnect();
                    break;
                }
                output.write(temp, 0, cnt);
                // Trace: after chunks of 8192 and 8192 bytes the second pass posts arg1 16384.
                // arg2 is the header length, or -1 when it is unknown.
                if ((readCount + 1) % BUFFER_COUNT == 0) {
                    Message message = Message.obtain();
                    message.what = 1020;
                    message.arg1 = contentLength;
                    message.arg2 = urlConnection.getContentLength();
                    mHandler.sendMessage(message);
                }
                readCount++;
                if ((cnt = is.read(temp)) != -1) {
                    contentLength += cnt;
                }
            }
            try {
                if (output != null) {
                    output.flush();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A canceled read has nulled output, so null comes back and excuteHttpResponse reports
            // the cancel before any null-data error.
            data = output == null ? null : output.toByteArray();
        } finally {
            if (output != null) {
                output.close();
            }
        }
        return data;
    }

    /**
     * Decodes the body as UTF-8 and stores the listener's parsed result on the entity. Parse
     * errors are only logged, so excuteHttpResponse still posts success.
     */
    protected void parseResponseStream(byte[] data) {
        try {
            if (mListener != null) {
                String response = new String(data, "UTF-8");
                LogUtils.info(TAG, "response result = " + response);
                TPARSED parsedData = mListener.onProcessData(mEntity, response);
                mEntity.setParsedData(parsedData);
            }
        } catch (Exception ex) {
            LogUtils.error(TAG, ex.getMessage());
        }
    }

    /**
     * Posts 1020 so the progress is applied on the main thread by TaskHandler rather than from the
     * worker.
     */
    protected void setDownloadProgress(int arg1, int arg2) {
        Message message = Message.obtain();
        message.what = 1020;
        message.arg1 = arg1;
        message.arg2 = arg2;
        mHandler.sendMessage(message);
    }

    /**
     * Posts 1025, the upload counterpart of setDownloadProgress.
     */
    protected void setUploadProgress(int arg1, int arg2) {
        Message message = Message.obtain();
        message.what = 1025;
        message.arg1 = arg1;
        message.arg2 = arg2;
        mHandler.sendMessage(message);
    }

    /**
     * Runs on the handler's thread. It stores the counts on the entity before notifying, so the
     * listener reads them from mEntity.
     */
    protected void handleDownloadProgress(int arg1, int arg2) {
        mEntity.setDownloadProgress(arg1, arg2);
        if (mListener != null) {
            mListener.onDownloadProgress(mEntity);
        }
    }

    protected void handleUploadProgress(int arg1, int arg2) {
        mEntity.setUploadProgress(arg1, arg2);
        if (mListener != null) {
            mListener.onUploadProgress(mEntity);
        }
    }

}
