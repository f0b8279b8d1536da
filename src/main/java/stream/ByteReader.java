/*
 * Wraps a ByteSource and keeps reading until the requested count is filled, since a single source
 * read may return fewer bytes.
 */
package stream;

import java.io.EOFException;
import java.io.IOException;

/**
 * Reads whole runs of bytes from a ByteSource.
 */
public class ByteReader {

    public final ByteSource source;

    public ByteReader(ByteSource source) {
        this.source = source;
    }

    /**
     * Fills b[off, off + len) completely; the end of the source before that throws EOFException.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        int done = 0;
        while (done < len) {
            // Each read starts where the previous one stopped; for len 10, reads of 4 and then 6
            // bytes fill it in two passes and return 10.
            int n = source.read(b, off + done, len - done);
            // A negative count means the source ended early, so a partly filled buffer is reported
            // as EOFException instead of a short count.
            if (n < 0) {
                throw new EOFException();
            }
            done += n;
        }
        return done;
    }
}
