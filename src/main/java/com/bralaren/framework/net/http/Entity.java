/*
 * Holds one HTTP request's settings (method, post type, form data, parser) along with its progress
 * and response state, and turns postData into an ordered list of body chunks. transferPostBytes
 * builds that list only for POST, choosing between multipart parts with a boundary, raw byte
 * values, or a URL-encoded form. getContentLength builds the list on its first call and sums the
 * chunk sizes, taking each Uri's length from FileUtils. Uri values stay in the list as they are,
 * so their file content is not read while the body is built.
 */
package com.bralaren.framework.net.http;

import android.net.Uri;

import com.bralaren.framework.BaseApplication;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.utils.FileUtils;
import com.bralaren.framework.utils.HttpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求的实体
 *
 */
public class Entity<TPARSED> extends com.bralaren.framework.net.Entity {
    private static final long serialVersionUID = 528889795769392217L;
    /**
     * Read by Callback.onProcessData to convert the response text; when null, the text itself is
     * used.
     */
    protected IParser<TPARSED> parser;
    protected HttpType httptype = HttpType.Get;
    private long totalDownloadSize;
    private long totalUploadSize;
    private long curentDownloadSize;
    private long curentUploadSize;
    private PostType postType;
    /**
     * Must be set before getContentLength runs, because the parts embed it when they are built.
     */
    private String boundary = "-------------------37531613912423";
    private HashMap<String, Object> postData;
    /**
     * Entries are byte arrays or Uris, in body order; stays null until a POST body has been built.
     */
    private ArrayList<Object> postBytes;
    /**
     * Zero means not yet computed, so the first nonzero total is cached and later changes to
     * postData are not counted.
     */
    private int postLength;
    private GetType getType;
    private TPARSED parsedData;
    private byte[] responseData;

    /**
     * Closing delimiter: two dashes, the boundary, two more dashes, then CRLF.
     */
    protected byte[] createEndField() throws UnsupportedEncodingException {
        String end = "--" + getBoundary() + "--";
        end += "\r\n";
        return end.getBytes("utf-8");
    }

    protected byte[] createImageField(String key, byte[] value) throws UnsupportedEncodingException {
        String filename;
        String name;
        String type = "image/jpeg";
        // A key with a dot is taken as a file name, for example "avatar.png" gives the name
        // "avatar" and a type from HttpUtils, while "photo" gives the name "photo", the file name
        // "photo.jpg" and image/jpeg.
        if (key.indexOf(".") >= 0) {
            filename = key;
            name = key.substring(0, key.lastIndexOf("."));
            type = HttpUtils.getContentType(filename);
        } else {
            filename = key + ".jpg";
            name = key;
        }
        byte[] begin;
        byte[] end;
        StringBuilder b = new StringBuilder();
        b.append("--" + getBoundary());
        b.append("\r\n");
        b.append("Content-Disposition: form-data; name=\"").append(name)
                .append("\"; filename=\"").append(filename).append("\"");
        b.append("\r\n");
        b.append("Content-Type: ").append(type);
        b.append("\r\n");
        b.append("\r\n");
        begin = b.toString().getBytes("utf-8");
        end = "\r\n".getBytes("utf-8");

        // The part is header bytes, then the raw value, then CRLF, joined into one array.
        byte[] data = new byte[begin.length + value.length + end.length];
        System.arraycopy(begin, 0, data, 0, begin.length);
        System.arraycopy(value, 0, data, begin.length, value.length);
        System.arraycopy(end, 0, data, begin.length + value.length,
                end.length);
        return data;
    }

    /**
     * Text part. The value is placed in the body as UTF-8 text, as it is, so an empty value gives
     * an empty body line.
     */
    protected byte[] createStringField(String key, String value) throws UnsupportedEncodingException {
        String sb;
        String name = "Content-Disposition: form-data; name=\"" + key + "\"";

        // Layout is delimiter line, disposition line, blank line, value, CRLF, with no
        // Content-Type header.
        sb = "--" + getBoundary() + "\r\n" + name + "\r\n" + "\r\n"
                + value + "\r\n";

        byte[] data = sb.getBytes("utf-8");
        return data;
    }

    public String getBoundary() {
        return boundary;
    }

    /**
     * If the built body is empty the total stays 0 and the list is rebuilt on every call. Example:
     * chunks of 120 and 45 bytes plus a Uri to a 2000-byte file give 2165.
     */
    public int getContentLength() {
        if (postLength == 0) {
            transferPostBytes();
            if (postBytes != null) {
                for (int i = 0; i < postBytes.size(); i++) {
                    Object o = postBytes.get(i);
                    if (o != null) {
                        if (o instanceof byte[]) {
                            byte[] bytes = (byte[]) o;
                            if (bytes != null) {
                                postLength += bytes.length;
                            }
                        } else if (o instanceof Uri) {
                            Uri uri = (Uri) o;
                            if (uri != null) {
                                postLength += FileUtils.getFileLength(BaseApplication.get(), uri);
                            }
                        }
                    }
                }
            }
        }
        return postLength;
    }

    public long getCurrentDownloadSize() {
        return curentDownloadSize;
    }

    public long getCurrentUploadSize() {
        return curentUploadSize;
    }

    public GetType getGetType() {
        return getType;
    }

    public HttpType getHttpType() {
        return httptype;
    }

    public TPARSED getParsedData() {
        return parsedData;
    }

    public IParser<TPARSED> getParser() {
        return parser;
    }

    ArrayList<Object> getPostBytes() {
        return postBytes;
    }

    public HashMap<String, Object> getPostData() {
        return postData;
    }

    public PostType getPostType() {
        return postType;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public long getTotalDownloadSize() {
        return totalDownloadSize;
    }

    public long getTotalUploadSize() {
        return totalUploadSize;
    }

    public void setBoundary(String b) {
        this.boundary = b;
    }

    /**
     * Package-private, so progress is updated from this package while callers outside it only read
     * it.
     */
    void setDownloadProgress(long cur, long total) {
        curentDownloadSize = cur;
        totalDownloadSize = total;
    }

    public void setGetType(GetType type) {
        getType = type;
    }

    public void setHttpType(HttpType type) {
        this.httptype = type;
    }

    /**
     * Sets the message field from the base Entity.
     */
    void setMessage(String msg) {
        this.message = msg;
    }

    public void setParsedData(TPARSED data) {
        this.parsedData = data;
    }

    public void setParser(IParser<TPARSED> parser) {
        this.parser = parser;
    }

    public void setPostData(HashMap<String, Object> postData) {
        this.postData = postData;
    }

    public void setPostType(PostType ft) {
        this.postType = ft;
    }

    public void setResponseData(byte[] data) {
        responseData = data;
    }

    void setUploadProgress(long cur, long total) {
        curentUploadSize = cur;
        totalUploadSize = total;
    }

    /**
     * The list is recreated on each call, discarding earlier chunks; a null post type falls
     * through to the URL-encoded form, and a non-POST request leaves postBytes unchanged.
     */
    protected void transferPostBytes() {
        try {
            if (httptype == HttpType.Post) {
                postBytes = new ArrayList<>();
                if (getPostType() == PostType.MULTIPART) {
                    writeMultiple();
                } else if (getPostType() == PostType.BYTES) {
                    writeBytes();
                } else {
                    writeString();
                }
            }
        } catch (IOException e) {
            // An IOException is only printed, so the list keeps whatever chunks were added before
            // it.
            e.printStackTrace();
        }
    }

    /**
     * Keys are not sent; only non-empty byte arrays and Uris are kept, other value types are
     * dropped, and the order follows HashMap iteration.
     */
    protected void writeBytes() {
        // 处理表单
        if (postData != null && postData.size() > 0) {
            for (Map.Entry<String, Object> entry : postData.entrySet()) {
                if (entry.getValue() != null) {
                    Object value = entry.getValue();
                    if (value instanceof byte[]) {
                        byte[] valuebyte = (byte[]) value;
                        if (valuebyte != null && valuebyte.length > 0) {
                            postBytes.add(value);
                        }
                    } else if (value instanceof Uri) {
                        postBytes.add(value);
                    }
                }
            }
        }
    }

    /**
     * Each map entry becomes one part, in HashMap iteration order; the end delimiter is added only
     * when the map has at least one entry.
     */
    protected void writeMultiple() throws UnsupportedEncodingException {
        // 处理表单
        if (postData != null && postData.size() > 0) {
            String key;
            Object value;
            for (Map.Entry<String, Object> entry : postData.entrySet()) {
                key = (entry.getKey() == null) ? "" : entry.getKey().toString();
                value = entry.getValue();
                if (value != null) {
                    if (value instanceof byte[]) {
                        postBytes.add(createImageField(key, (byte[]) value));
                        // head -> data -> end
                    } else if (value instanceof Uri) {
                        // A Uri part takes three list entries: header bytes, the Uri itself, then
                        // the CRLF that closes it.
                        postBytes.add(writeUriFieldBegin(key, (Uri) value));
                /*data between*/
                        postBytes.add(value);// 直接传Uri，在连接中进行实际数据取值并发送
                        postBytes.add(writeUriFieldEnd());
                    } else {
                        postBytes.add(createStringField(key, value.toString()));
                    }
                } else {
                    // A null value still produces a part, with an empty text body.
                    postBytes.add(createStringField(key, ""));
                }
            }
            byte[] end = createEndField();
            postBytes.add(end);
        }
    }

    /**
     * Keys are written as they are and only values are URL-encoded; for example {q: "a b", n:
     * null} gives entries like "q=a+b" and "n=" joined by '&'.
     */
    protected void writeString() throws UnsupportedEncodingException {
        // 处理表单
        if (postData != null && postData.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (Map.Entry entry : postData.entrySet()) {
                String key = (entry.getKey() == null) ? "" : entry.getKey().toString();
                String value = (entry.getValue() == null) ? ""
                        : entry.getValue().toString();
                sb.append(key + "=" + URLEncoder.encode(value, "utf-8") + "&");
            }
            String formstring = sb.toString();
            if (formstring.length() > 0) {
                // Drops the trailing '&' left by the loop.
                sb.setLength(sb.length() - 1);
                formstring = sb.toString();
                byte[] formData = new byte[formstring.length()];
                for (int i = 0; i < formstring.length(); i++) {
                    // Each char is narrowed to its low byte, so the bytes match the text only for
                    // chars below 256; encoded values are already ASCII.
                    formData[i] = (byte) formstring.charAt(i);
                }
                postBytes.add(formData);
            }
        }
    }

    /**
     * The file name is the last segment of the Uri path, for example "/pics/a.png" gives "a.png";
     * if that fails, as with a null path, the key and image/jpeg are used. The name attribute is
     * the key as given.
     */
    protected byte[] writeUriFieldBegin(String key, Uri value) throws UnsupportedEncodingException {
        String filename = key;
        String type = "image/jpeg";
        try {
            String path = value.getPath();
            filename = path.substring(path.lastIndexOf("/") + 1);
            type = HttpUtils.getContentType(filename);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] begin;
        StringBuilder b = new StringBuilder();
        b.append("--" + getBoundary());
        b.append("\r\n");
        b.append("Content-Disposition: form-data; name=\"").append(key)
                .append("\"; filename=\"").append(filename).append("\"");
        b.append("\r\n");
        b.append("Content-Type: ").append(type);
        b.append("\r\n");
        b.append("\r\n");
        begin = b.toString().getBytes("utf-8");

        return begin;
    }

    /**
     * CRLF that ends a Uri part after its file content.
     */
    protected byte[] writeUriFieldEnd() throws UnsupportedEncodingException {
        return "\r\n".getBytes("utf-8");
    }
}
