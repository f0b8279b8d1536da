package stream;

import java.io.IOException;

/**
 * Where a ByteReader takes its bytes from.
 */
public interface ByteSource {
    /**
     * Reads up to len bytes into b at off; returns the count read, or -1 at the end.
     */
    int read(byte[] b, int off, int len) throws IOException;
}
