/*
 * Downloads a URL to a named file. It writes to the app's internal files directory when external
 * storage is not mounted, and to the given directory otherwise. download picks a fresh transfer,
 * which checks free space first, or a resume that continues from the existing file's length using
 * a range request. Progress percentages go to the Handler from setHandler as what=2 messages
 * spaced more than 200 ms apart, so setHandler must come before any download long enough to report
 * progress. download sets status to running; a status of 3 seen after a chunk stops the copy, and
 * the call returns "-3".
 */
package com.baidu.hao123.union.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url into a file in internal or external storage,
 * resuming an already existing file.
 */
public final class FileDownloader {

    private URL url = null;
    private Handler handler;
    private Context context;
    /**
     * Total size from the most recent response's Content-Length, or -1 when the server does not
     * send one.
     */
    private int contentLength = 0;
    /**
     * download sets this to 2; both copy loops check it after each chunk and stop when it is 3.
     */
    private int status = 1;

    public FileDownloader(Context ctx) {
        context = ctx;
    }

    /**
     * Resume downloading.
     */
    private boolean resumeDownload(String urlStr, long currentLength, File file) throws IOException {

        // The first request only reads the remote length. If the local file is already at least
        // that long, or the length is unknown (-1), nothing is transferred and the method returns
        // true. Otherwise a second connection asks for bytes from the local length onward.
        url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        contentLength = conn.getContentLength();

        if (currentLength < contentLength) {
            conn.disconnect();
            // Local file length less than original file length,
            // request remote file from current file length.
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("RANGE", " bytes= " + currentLength + "-");

            // If returned file length equals to original length,
            // the range was ignored: write from the start position.
            if (contentLength == conn.getContentLength()) {
                // E.g. with 400 of 1000 bytes present, a response length of 600 means the range
                // was honored and writing resumes at offset 400. A response length of 1000 means a
                // full body, so writing restarts at offset 0.
                currentLength = 0;
            }

            InputStream inputStream = conn.getInputStream();
            // rws mode writes the content and metadata to storage synchronously on each write.
            RandomAccessFile fp = new RandomAccessFile(file, "rws");
            fp.seek(currentLength);

            long lastNotifyTime = System.currentTimeMillis();
            byte[] bytes = new byte[4096];
            int count;

            int progress;
            Message message;
            while (true) {
                count = inputStream.read(bytes);
                if (count == -1) {
                    break;
                }
                fp.write(bytes, 0, count);
                currentLength += count;
                if (System.currentTimeMillis() - lastNotifyTime > 200) {
                    // The percentage uses the absolute position against the full remote length,
                    // e.g. 400 resumed plus 100 read of 1000 gives 50.
                    progress = (int) (currentLength * 100 / contentLength);
                    message = new Message();
                    message.obj = progress;
                    message.what = 2; // progress message
                    handler.sendMessage(message);
                    lastNotifyTime = System.currentTimeMillis();
                }
                // download reports a false return as -3. The partial file stays on disk, so the
                // next download call resumes from its length.
                if (status == 3) { // stopped
                    fp.close();
                    return false;
                }
            }

            fp.close();
            conn.disconnect();
            inputStream.close();
        } else {
            conn.disconnect();
        }

        return true;
    }

    /**
     * Copies the stream to dir/filename, or to the app's private files directory when external
     * storage is unmounted. It returns false only when stopped, and creates the directory in
     * either case.
     */
    private boolean writeStream(String dir, String filename, InputStream inputStream)
            throws IOException {

        if (!dir.endsWith(File.separator)) {
            dir += File.separator;
        }
        OutputStream outputStream = null;
        File dirFile = new File(dir);
        if (!dirFile.exists())
            dirFile.mkdirs();

        if (!AppUtils.isSdCardMounted()) {
            // Stored in the app's internal files dir
            outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
        } else {
            File file = new File(dir + filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
        }

        byte[] bytes = new byte[4096];
        long currentLength = 0;
        int count;
        long lastNotifyTime = System.currentTimeMillis();
        int progress;

        boolean resumeResult = true;
        Message message;
        while (true) {
            count = inputStream.read(bytes);
            if (count == -1) {
                break;
            }
            outputStream.write(bytes, 0, count);
            currentLength += count;
            if (System.currentTimeMillis() - lastNotifyTime > 200) {
                // contentLength comes from the response read in download. A length of -1 gives
                // negative percentages, and a length of 0 throws ArithmeticException, which
                // download reports as -2.
                progress = (int) (currentLength * 100 / contentLength);
                message = new Message();
                message.obj = progress;
                message.what = 2; // progress message
                handler.sendMessage(message);
                lastNotifyTime = System.currentTimeMillis();
            }
            if (status == 3) { // stopped
                resumeResult = false;
                break;
            }
        }

        outputStream.flush();
        outputStream.close();

        return resumeResult;

    }

    /**
     * Returns urlStr on success, including a resume that needed no bytes. It returns "-1" for low
     * space, "-2" for any exception and "-3" when stopped. An existing file is always resumed,
     * even if an earlier download finished.
     */
    public final String download(String urlStr, String dir, String filename) {

        // Returns the url on success, otherwise an error code.
        String result = urlStr;
        status = 2; // running

        File file;
        try {
            if (!AppUtils.isSdCardMounted()) {
                // SDCard not mounted, use internal storage.
                file = new File(context.getFilesDir().toString(), filename);
            } else {
                // If using external storage, permission
                // android.permission.WRITE_EXTERNAL_STORAGE is needed.
                file = new File(dir, filename);
            }

            // The file's existence alone selects the resume path; the free-space check and the
            // Accept-Encoding header apply only to fresh downloads.
            if (file.exists()) {

                // File existed, using breakpoint downloading
                long length = file.length();
                if (!resumeDownload(urlStr, length, file)) {
                    result = "-3"; // Download stopped.
                }
            } else {

                url = new URL(urlStr);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(30000);

                // Return original data,
                // so we can get a correct file size for breakpoint downloading.
                conn.setRequestProperty("Accept-Encoding", "identity");

                conn.connect();
                contentLength = conn.getContentLength();

                InputStream inputStream = null;
                inputStream = conn.getInputStream();

                boolean isWrited = true;
                // At least 50 MiB must be free even for small files, so a 2 MB file needs more
                // than 52,428,800 bytes free, while a 60 MiB file needs its own size.
                long fileSize = contentLength;
                if (fileSize < 50 * 1024 * 1024) {
                    fileSize = 50 * 1024 * 1024;
                }
                // Space is checked on the same storage writeStream will use, chosen by the same
                // mount state.
                if (!AppUtils.hasSpace(fileSize, AppUtils.isSdCardMounted())) {
                    result = "-1"; // Low space.
                } else {

                    // Start to write files.
                    isWrited = writeStream(dir, filename, inputStream);

                }

                // isWrited stays true on the low-space path, so result keeps "-1" there.
                if (!isWrited) {
                    result = "-3"; // writeStream()
                }

                // If not breakpoint downloading, close stream.
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (Exception e) {
            AppLogger.error("HttpDownloader", e.toString());
            result = "-2"; // File download error.
        }

        return result;
    }


    /**
     * Progress messages are posted to this handler from whichever thread runs download.
     */
    public final void setHandler(Handler handler) {
        this.handler = handler;
    }
}
