/*
 * Links a writer to a reader through one shared 32000-byte PipeBuffer, kept as a process-wide
 * singleton. open must run before write, read or close, because it resets the buffer and caches
 * the output and input streams that those methods use. reset only clears the buffer and keeps the
 * cached streams.
 */
package audio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import audioutil.PipeBuffer;

public class AudioPipe {
    public final PipeBuffer buffer;
    public OutputStream output;
    public InputStream input;

    public AudioPipe() {
        this.buffer = new PipeBuffer(32000);
    }

    public InputStream getInputStream() {
        return this.buffer.getInputStream();
    }

    public int readRange(byte[] buffer, int offset, int length) throws IOException {
        return this.input.read(buffer, offset, length);
    }

    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.output.write(buffer, offset, length);
    }

    public static AudioPipe getInstance() {
        return AudioPipeHolder.instance;
    }

    /**
     * Asks for the whole array and returns whatever the cached input stream's read returns.
     */
    public int read(byte[] buffer) throws IOException {
        return readRange(buffer, 0, buffer.length);
    }

    public void close() throws IOException {
        this.output.close();
        this.input.close();
    }

    public void open() {
        this.buffer.reset();
        this.output = getOutputStream();
        this.input = getInputStream();
    }

    public void reset() {
        this.buffer.reset();
    }

    public OutputStream getOutputStream() {
        return this.buffer.getOutputStream();
    }

    public static final class AudioPipeHolder {
        public static AudioPipe instance = new AudioPipe();
    }
}
