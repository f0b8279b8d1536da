/*
 * Buffered file output stream whose write and flush never throw. An IOException marks it unhealthy
 * and attaches a RetryPolicy. While degraded, writes are discarded, and once shouldWait returns
 * false the stream closes and reopens the file for appending. A later successful write or flush
 * drops the policy and returns it to normal mode.
 */
package app.filelog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public final class FileLogStream extends OutputStream {
    public RetryPolicy fallback;
    public boolean healthy = true;
    public File file;
    public FileOutputStream fileStream;
    public OutputStream buffered;

    /**
     * The append flag applies only to this first open; every reopen appends.
     */
    public FileLogStream(File file, boolean append) throws FileNotFoundException {
        this.file = file;
        this.fileStream = new FileOutputStream(file, append);
        this.buffered = new BufferedOutputStream(fileStream);
        healthy = true;
    }

    @Override
    public void close() throws IOException {
        if (buffered != null) buffered.close();
    }

    @Override
    public void flush() {
        if (buffered != null) {
            try {
                buffered.flush();
                clearFallback();
            } catch (IOException e) {
                onWriteError(e);
            }
        }
    }

    /**
     * After a successful reopen, healthy is true but fallback stays set until a write or flush
     * succeeds, so a failure right after reopening reuses the same policy.
     */
    public final boolean isDegraded() {
        return fallback != null && !healthy;
    }

    /**
     * Replaces fileStream as a side effect, so getChannel follows the new descriptor.
     */
    public OutputStream openAppendStream() throws IOException {
        fileStream = new FileOutputStream(file, true);
        return new BufferedOutputStream(fileStream);
    }

    public final void clearFallback() {
        if (fallback != null) {
            fallback = null;
        }
    }

    public FileChannel getChannel() {
        return buffered == null ? null : fileStream.getChannel();
    }

    /**
     * An existing policy is kept, so its state carries across repeated failures.
     */
    public void onWriteError(IOException e) {
        healthy = false;
        if (fallback == null) {
            fallback = new RetryPolicy();
        }
    }

    public void reopen() {
        try {
            close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If opening fails, buffered still holds the closed stream and healthy stays false, so a
        // later write retries once shouldWait allows.
        try {
            buffered = openAppendStream();
            healthy = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String describe() {
        return "mFile [" + file + "]";
    }

    public File getFile() {
        return file;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // After a write error the data is dropped and the file is reopened once the retry policy allows it
        if (isDegraded()) {
            if (!fallback.shouldWait()) {
                reopen();
            }
        } else {
            try {
                buffered.write(b, off, len);
                clearFallback();
            } catch (IOException e) {
                onWriteError(e);
            }
        }
    }

    @Override
    public void write(int oneByte) {
        if (isDegraded()) {
            if (!fallback.shouldWait()) {
                reopen();
            }
        } else {
            try {
                buffered.write(oneByte);
                clearFallback();
            } catch (IOException e) {
                onWriteError(e);
            }
        }
    }
}
