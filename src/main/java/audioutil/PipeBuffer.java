/*
 * Keeps bytes in a circular array where start marks the oldest byte and size the count held; all
 * access is synchronized on the buffer. Writers go through getOutputStream and readers through
 * getInputStream, which call put and take.
 */
package audioutil;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A ring buffer of audio bytes between one writer and one reader. A write that finds the buffer
 * full drops the oldest bytes; a read takes what is there, 0 bytes when it is empty.
 */
public final class PipeBuffer {

    private final byte[] data;
    private int start;
    private int size;

    /**
     * Capacity must be above 0: with 0 the first put takes a modulo by zero.
     */
    public PipeBuffer(int capacity) {
        data = new byte[capacity];
    }

    public synchronized void reset() {
        start = 0;
        size = 0;
    }

    public int capacity() {
        return data.length;
    }

    public synchronized int available() {
        return size;
    }

    synchronized void put(byte[] b, int off, int len) {
        for (int i = 0; i < len; i++) {
            // Full: drop the oldest byte to make room. With capacity 4 holding ABCD, putting E
            // leaves BCDE.
            if (size == data.length) {
                start = (start + 1) % data.length;
                size--;
            }
            data[(start + size) % data.length] = b[off + i];
            size++;
        }
    }

    synchronized int take(byte[] b, int off, int len) {
        // Takes at most what is held and never waits for more data to arrive.
        int n = Math.min(len, size);
        for (int i = 0; i < n; i++) {
            b[off + i] = data[start];
            start = (start + 1) % data.length;
        }
        size -= n;
        return n;
    }

    public InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() {
                byte[] one = new byte[1];
                // An empty buffer makes this single-byte read return -1, while the array read
                // returns 0.
                return take(one, 0, 1) == 1 ? one[0] & 0xff : -1;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                return take(b, off, len);
            }

            @Override
            public int available() {
                return PipeBuffer.this.available();
            }
        };
    }

    public OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                put(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                put(b, off, len);
            }
        };
    }
}
