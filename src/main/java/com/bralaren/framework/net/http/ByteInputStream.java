/*
 * Serves a byte array through InputStream's buffer read, so upload code can copy in-memory parts
 * the same way it copies content streams.
 */
package com.bralaren.framework.net.http;

import java.io.InputStream;

class ByteInputStream extends InputStream {

    private byte[] bytes;
    private int start;

    public ByteInputStream(byte[] bytes) {
        super();
        this.bytes = bytes;
    }

    @Override
    public int read() {
        return -1;
    }

    @Override
    public int read(byte[] buffer) {
        // Copies at most buffer.length bytes from start and advances start; for 10 bytes and an
        // 8-byte buffer, calls return 8, then 2, then -1.
        int result = Math.min(bytes.length - start, buffer.length);
        if (result <= 0) {
            result = -1;
        } else {
            System.arraycopy(bytes, start, buffer, 0, result);
            start += result;
        }
        return result;
    }
}
