/*
 * Turns a raw PCM input into an InputStream with software volume. Subclasses supply readRaw, the
 * buffer size, write and release; every read passes through read(byte[], int, int), which scales
 * each little-endian 16-bit sample by the current percent.
 */
package audiosource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where the recorder reads 16 kHz 16-bit mono PCM from. configure sets the volume, in percent of
 * the input (100 leaves it as it is), applied to what read returns.
 */
public abstract class AudioSource extends InputStream {

    public static final int SAMPLE_RATE = 16000;

    private volatile int volumePercent = 100;

    public abstract int getBufferSize();

    /** Reads raw PCM as it comes from the input. */
    protected abstract int readRaw(byte[] b, int off, int len) throws IOException;

    /** Feeds audio to the source; a source with its own input ignores it. */
    public abstract void write(byte[] b, int off, int len) throws IOException;

    public abstract void release();

    public void configure(int volumePercent) {
        this.volumePercent = volumePercent;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        // Any result other than exactly one byte, including 0, reads as end of stream.
        return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = readRaw(b, off, len);
        // Read once so that all the samples of one call use the same percent even if configure
        // runs meanwhile.
        int percent = volumePercent;
        if (percent != 100) {
            // A negative count skips the loop, and an odd trailing byte is left unscaled because
            // it has no pair.
            for (int i = off; i + 1 < off + n; i += 2) {
                int sample = (short) ((b[i] & 0xff) | (b[i + 1] << 8)) * percent / 100;
                // Example: sample 20000 at 200 percent gives 40000, clamped to 32767; at 50
                // percent it gives 10000.
                sample = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
                b[i] = (byte) sample;
                b[i + 1] = (byte) (sample >> 8);
            }
        }
        return n;
    }
}
