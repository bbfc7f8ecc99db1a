/*
 * Sends blocking HTTP requests and returns the response body: a GET when no form is given,
 * otherwise a UTF-8 url-encoded POST. Every public method goes through send, which sets the shared
 * timeouts and User-Agent, rejects any status but 200, reads the whole body as UTF-8 and
 * disconnects on every path. The JSON variants parse that body into a JSONObject, so a non-JSON
 * body surfaces as JSONException.
 */
package com.baidu.hao123tejia.external.kpi.io;

import android.content.Context;

import com.baidu.hao123tejia.external.kpi.KPIConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking GET and form POST over HttpURLConnection, answering the body as text or JSON; any
 * status other than 200 is a ServerException.
 */
public class HttpManager {

    /**
     * User-Agent of the app's API requests and in-app web pages.
     */
    public static final String HTTP_CONTENT_USER_AGENT = "Mozilla/5.0 (Linux; Android) hao123tejia";

    /**
     * Thrown for a non-200 status; its message holds the code and the URL, as "HTTP 404 " followed
     * by the URL.
     */
    public static class ServerException extends Exception {
        public ServerException(String message) {
            super(message);
        }
    }

    private final Context mContext;

    public HttpManager(Context context) {
        mContext = context;
    }

    /**
     * GET of a log URL; the body comes back as text without surrounding blanks.
     */
    public String sendAndWaitResponseForLog(String url) throws IOException, ServerException, JSONException {
        return send(url, null).trim();
    }

    public JSONObject sendAndWaitResponse(String url) throws IOException, ServerException, JSONException {
        return new JSONObject(send(url, null));
    }

    public JSONObject sendAndWaitResponse(ArrayList<NameValuePair> params, String url)
            throws IOException, ServerException, JSONException {
        // The params become a form body such as a=1&b=x%20y; a non-null form is what makes send
        // POST.
        return new JSONObject(send(url, URLEncodedUtils.format(params, "utf-8")));
    }

    private String send(String url, String form) throws IOException, ServerException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read share the same KPIConfig delay, so each phase may take that long on its
        // own.
        conn.setConnectTimeout(KPIConfig.TIME_OUT_DELAY);
        conn.setReadTimeout(KPIConfig.TIME_OUT_DELAY);
        conn.setRequestProperty("User-Agent", HTTP_CONTENT_USER_AGENT);
        try {
            if (form != null) {
                // setDoOutput turns the request into a POST and has to come before
                // getOutputStream.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.getBytes("utf-8"));
                }
            }
            // Any status other than 200, even another 2xx such as 201 or 204, counts as a failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new ServerException("HTTP " + conn.getResponseCode() + " " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                // The whole body is read into memory and then decoded as UTF-8.
                return new String(in.readAllBytes(), "utf-8");
            }
        } finally {
            // Runs even when writing, the status check or reading throws, so the connection is
            // released on every path.
            conn.disconnect();
        }
    }
}
