/*
 * Records from the microphone as 16 kHz mono 16-bit PCM. Field initializers run before the
 * constructor body, so the AudioRecord exists with the minimum buffer size when recording starts.
 * Reads return AudioRecord's own count, and release stops and frees the recorder, after which it
 * reads no more.
 */
package audiosource;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Reads the microphone through AudioRecord; recording starts when the source is made.
 */
public final class MicAudioSource extends AudioSource {

    private final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

    public MicAudioSource() {
        record.startRecording();
    }

    @Override
    public int getBufferSize() {
        return bufferSize;
    }

    @Override
    protected int readRaw(byte[] b, int off, int len) {
        return record.read(b, off, len);
    }

    /**
     * Audio written here is dropped; the microphone is this source's only input.
     */
    @Override
    public void write(byte[] b, int off, int len) {
    }

    @Override
    public void release() {
        record.stop();
        record.release();
    }
}
