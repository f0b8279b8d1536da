/*
 * Reads and writes the one shared AudioPipe, so every instance works on the same buffer. Making a
 * source opens the pipe and release resets it, and the buffer size reported is the pipe buffer's
 * capacity.
 */
package audiosource;

import java.io.IOException;

import audio.AudioPipe;

/**
 * Reads the audio that other code writes into the process-wide AudioPipe, such as frames handed to
 * the recorder's onFrame; the pipe is opened fresh when the source is made.
 */
public final class StreamAudioSource extends AudioSource {

    public StreamAudioSource() {
        AudioPipe.getInstance().open();
    }

    @Override
    public int getBufferSize() {
        return AudioPipe.getInstance().buffer.capacity();
    }

    @Override
    protected int readRaw(byte[] b, int off, int len) throws IOException {
        return AudioPipe.getInstance().readRange(b, off, len);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        AudioPipe.getInstance().write(b, off, len);
    }

    @Override
    public void release() {
        AudioPipe.getInstance().reset();
    }
}
