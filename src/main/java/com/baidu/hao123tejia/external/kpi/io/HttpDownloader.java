package com.baidu.hao123tejia.external.kpi.io;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into folder/fileName (the folder is created), posting the bytes received so far
 * as HttpRunnable.MSG_UPDATE to the handler. Answers the saved path, or "-1" when the folder lacks
 * the room, "-2" on an I/O or HTTP error.
 */
public class HttpDownloader {

    private Handler mHandler;

    void setDownHandler(DownloadHandler handler) {
        mHandler = handler;
    }

    public String down(String url, String folder, String fileName) {
        File dir = new File(folder);
        File file = new File(dir, fileName);
        try {
            dir.mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("User-Agent", HttpManager.HTTP_CONTENT_USER_AGENT);
            // Checked before streaming, so an error page is never written as the file.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // An unknown length is -1 and always passes this check, so the download goes ahead
            // without a room check.
            if (conn.getContentLengthLong() > dir.getUsableSpace()) {
                return "-1";
            }
            int received = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    received += n;
                    if (mHandler != null) {
                        // Posted after every chunk, e.g. 8192, 16384, ...; obj is the boxed total
                        // so far.
                        mHandler.obtainMessage(HttpRunnable.MSG_UPDATE, received).sendToTarget();
                    }
                }
            }
            return file.getPath();
        } catch (IOException e) {
            // A partial file is removed so a failed download leaves nothing at the path.
            file.delete();
            return "-2";
        }
    }
}
