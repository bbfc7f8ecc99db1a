/*
 * Sends form-encoded POSTs and plain GETs over HttpURLConnection and parses each reply body into a
 * JSONObject. Both request methods first call updateProxy, which sets the proxy field from the
 * active network, then open the connection through that proxy if one was found. A 200 or 304 reply
 * is read into a string by one of three readers and parsed, while any other status disconnects and
 * throws HttpStatusException. An instance keeps the proxy between calls, so its value always comes
 * from the latest request made on it.
 */
package com.baidu.hao123.union.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpManager2 {

	/**
	 * Read once when the class is first loaded, so every later request sends this same User-Agent
	 * value.
	 */
	private static String userAgent = AppConfig.getUserAgent();
	private static int connectTimeout = 10000; // 超时10s
	private static int readTimeout = 20000; // 20s
	/**
	 * Used only to reach the connectivity service in updateProxy.
	 */
	private Context context;
	private Proxy proxy = null;

	public HttpManager2(Context instance) {
		this.context = instance;
		// Sets the process-wide default verifier, so it affects every HttpsURLConnection opened
		// afterwards, not only ones from this class; each new instance installs it again.
		HttpsURLConnection.setDefaultHostnameVerifier(new PlatformHostnameVerifier());
	}

	// POST
	public final JSONObject postJson(ArrayList parameters, String requestUrl) throws IOException, JSONException, HttpException {

		// The proxy is refreshed before each request. The field is reset to null first, so a proxy
		// found once is only used while the active network still provides it.
		updateProxy();

		int responseStatusCode;
		JSONObject responseJson = null;
		HttpURLConnection httpURLConnection = null;
		String responseStr = "";

		// Built before any connection is opened, so a failure here happens without touching the
		// network.
		UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "utf-8");

		// Only spaces are escaped: "a b.php?q=x y" becomes "a%20b.php?q=x%20y". Other characters
		// pass through unchanged, and new URL throws MalformedURLException, an IOException, on a
		// bad URL.
		requestUrl = requestUrl.replaceAll(" ", "%20");

		URL url = new URL(requestUrl);

		if (proxy != null) {
			// java.net.Proxy.Type.HTTP
			httpURLConnection = (HttpURLConnection)url.openConnection(proxy);
		} else {
			httpURLConnection = (HttpURLConnection)url.openConnection();
		}

		// Timeouts are in milliseconds: 10 s to connect and 20 s between reads. setDoOutput(true)
		// lets the connection send a request body, which HttpURLConnection sends as a POST.
		httpURLConnection.setConnectTimeout(connectTimeout);
		httpURLConnection.setReadTimeout(readTimeout);
		httpURLConnection.setDoOutput(true);

		// Headers have to be set before connect(), because setting them afterwards throws
		// IllegalStateException.
		httpURLConnection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
		httpURLConnection.setRequestProperty("Charset", "UTF-8");
		httpURLConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
		httpURLConnection.setRequestProperty("User-Agent", userAgent);
		// 连接
		httpURLConnection.connect();

		// 获取流
		OutputStream outputStream = httpURLConnection.getOutputStream();

		// 写入数据
		formEntity.writeTo(outputStream);
		// getResponseCode below completes the request and reads the status line, so the body must
		// be fully written before it.
		outputStream.flush();

		// 获取结果,执行请求
		responseStatusCode = httpURLConnection.getResponseCode();
		switch (responseStatusCode) {
			// A 304 is handled like a 200: its body, if any, is read and parsed the same way.
			case HttpURLConnection.HTTP_OK :
			case HttpURLConnection.HTTP_NOT_MODIFIED :

				String encode = httpURLConnection.getContentEncoding();
				AppLogger.debug("HttpManager", "content_encode: " + encode);

				// Only an exact "gzip" header value is decompressed; any other value is read
				// as-is.
				if (!TextUtils.isEmpty(encode) && encode.equals("gzip")) {
					GZIPInputStream gzi = new GZIPInputStream(httpURLConnection.getInputStream());
					responseStr = readGzipString(gzi);
					AppLogger.debug("HttpManager", "gzip response url: " + requestUrl + "\ngzip response str: " + responseStr);
				} else {
					responseStr = readString(httpURLConnection.getInputStream());
					AppLogger.debug("HttpManager", "response url: " + requestUrl + "\nresponse str: " + responseStr);
				}

				// An empty string, which the readers return when reading fails early, makes
				// JSONObject throw JSONException, and the caller reports that as a data-format
				// error.
				responseJson = new JSONObject(responseStr);
				httpURLConnection.disconnect();
				break;

			default :
				httpURLConnection.disconnect();
				// Thrown for any other status, for example 404 or 500, after the connection is
				// released.
				throw new HttpStatusException();
		}

		return responseJson;

	}

	// GET
	public final JSONObject getJson(String requestUrl) throws IOException, JSONException, HttpException {
		updateProxy();
		int responseStatusCode;
		JSONObject jsonobject = null;

		HttpURLConnection httpurlconnection = null;
		requestUrl = requestUrl.replaceAll(" ", "%20");
		URL url = null;

		url = new URL(requestUrl);
		if (proxy != null) {
			// java.net.Proxy.Type.HTTP
			httpurlconnection = (HttpURLConnection)url.openConnection(proxy);
		} else {
			httpurlconnection = (HttpURLConnection)url.openConnection();
		}
		httpurlconnection.setConnectTimeout(connectTimeout);
		httpurlconnection.setDoInput(true);
		// No body is written here, and the reply is read through readStringSafe without any gzip
		// handling.
		httpurlconnection.setRequestMethod("GET");
		// Asks the server to close the socket after the reply instead of keeping it for reuse.
		httpurlconnection.setRequestProperty("Connection", "close");
		httpurlconnection.setRequestProperty("Charset", "UTF-8");
		httpurlconnection.setRequestProperty("accept", "*/*");
		httpurlconnection.setReadTimeout(readTimeout);
		httpurlconnection.setRequestProperty("User-Agent", userAgent);
		httpurlconnection.connect();
		responseStatusCode = httpurlconnection.getResponseCode();
		switch (responseStatusCode) {
			case HttpURLConnection.HTTP_OK :
			case HttpURLConnection.HTTP_NOT_MODIFIED :
				String line = readStringSafe(httpurlconnection.getInputStream());
				AppLogger.debug("HttpManager", "get url: " + requestUrl + "\nget response: " + line);

				jsonobject = new JSONObject(line);
				httpurlconnection.disconnect();
				break;
			default :
				httpurlconnection.disconnect();
				throw new HttpStatusException();
		}
		return jsonobject;
	}

	private void updateProxy() {
		// getActiveNetworkInfo returns null when no network is connected, and the check below then
		// leaves the proxy unset.
		NetworkInfo networkInfo = ((ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

		// On Wi-Fi or other networks, the proxy field stays null.
		proxy = null;
		// Only a usable mobile connection gets a proxy, and only when the system reports a default
		// proxy host; getDefaultPort supplies its port.
		if (networkInfo != null && networkInfo.isAvailable() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			String proxyHost = android.net.Proxy.getDefaultHost();
			int proxyPort = android.net.Proxy.getDefaultPort();
			if (proxyHost != null) {
				InetSocketAddress address = new InetSocketAddress(proxyHost, proxyPort);
				proxy = new Proxy(java.net.Proxy.Type.HTTP, address);
			}
		}
	}

	/**
	 * Decompresses in 1024-byte chunks into memory and decodes the bytes as UTF-8. A read error or
	 * OutOfMemoryError is logged, and the bytes already decompressed are still decoded and
	 * returned, so the result may be partial or empty.
	 */
	private static String readGzipString(GZIPInputStream gzi) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[1024];
			int n;
			while ((n = gzi.read(buf)) != -1) {
				baos.write(buf, 0, n);
			}
		} catch (IOException e1) {
			AppLogger.error("HttpManager", e1.toString());
		} catch (OutOfMemoryError e) {
			AppLogger.error("HttpManager", e.toString());
		} finally {
			try {
				// Closing the GZIPInputStream also closes the connection stream it wraps.
				gzi.close();
				baos.close();
			} catch (IOException e) {
				AppLogger.error("HttpManager", e.toString());
			}
		}

		String str = "";
		try {
			// UTF-8 is a charset every Java runtime must support, so the empty catch is not
			// expected to run.
			str = new String(baos.toByteArray(), "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return str;
	}

	/**
	 * Decodes with the platform default charset and joins lines with no separator, since readLine
	 * drops line endings: "{\"a\":\n1}" becomes "{\"a\":1}". After an error, the lines read so far
	 * are returned.
	 */
	private static String readString(InputStream ins) {

		BufferedReader bufReader = new BufferedReader(new InputStreamReader(ins));
		String line = "";
		StringBuilder sbuilder = new StringBuilder();
		try {
			while ((line = bufReader.readLine()) != null) {
				sbuilder.append(line);
			}
		} catch (IOException e1) {
			AppLogger.error("HttpManager", e1.toString());
		} catch (OutOfMemoryError e) {
			AppLogger.error("HttpManager", e.toString());
		} finally {
			try {
				ins.close();
			} catch (IOException e) {
				AppLogger.error("HttpManager", e.toString());
			}
		}

		return sbuilder.toString();
	}

	// 以默认字符集读取整个流，内存不足时返回空串
	private static String readStringSafe(InputStream ins) {
		String response = "";
		byte[] buf = new byte[1024];
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int n;
			try {
				while ((n = ins.read(buf)) != -1) {
					baos.write(buf, 0, n);
				}
				baos.close();
				ins.close();
			} catch (IOException e1) {
				AppLogger.error("HttpManager", e1.toString());
			}

			// If an IOException stops the loop, the bytes copied so far are still decoded here.
			response = new String(baos.toByteArray());
		} catch (OutOfMemoryError e) {
			// Requests a collection after the failed allocation; the method then returns the empty
			// string.
			System.gc();
			AppLogger.error("HttpManager", e.toString());
		}
		return response;
	}

	/**
	 * Subclasses HttpException so both request methods can throw it under their throws clauses,
	 * and HttpTask catches it by this type to report a server error. It is an inner class, so it
	 * is created from an HttpManager2 instance.
	 */
	public final class HttpStatusException extends HttpException {

	}

}
