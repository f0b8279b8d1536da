/*
 * Runs one background loop that reads 320-byte chunks from a mic or stream audio source and passes
 * each chunk to every registered frame listener. startRecording creates the source and submits run
 * to a single-thread executor. The loop continues while recording is set and at least one listener
 * remains. Listener changes and creating or releasing the source all happen under the sinks lock.
 * Stopping clears recording and source together, and a positive gain also resets the shared
 * AudioPipe.
 */
package audio;

import android.os.SystemClock;

import audiosource.AudioSource;
import audiosource.MicAudioSource;
import audiosource.StreamAudioSource;
import speech.local.AudioFrames;
import util.TraceLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioRecorder implements Runnable, AudioFrames.FrameSource {

    public final String logTag = "AudioRecordMode--->";
    public final Set<AudioFrames.FrameListener> sinks = new HashSet<>();
    /**
     * Reused for every read, so listeners get it by reference with a length and must copy any data
     * they keep past the callback.
     */
    public final byte[] buffer = new byte[320];
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public volatile boolean recording = false;
    public volatile boolean useMic = false;
    public volatile int gain = 0;
    public AudioSource source;
    public int bufferSize = 0;

    public static AudioRecorder getInstance() {
        return RecorderHolder.instance;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    /**
     * With force set, every listener is dropped; otherwise only the given one. Once none remain
     * the source is released and recording cleared, which ends the run loop.
     */
    public void removeSink(AudioFrames.FrameListener listener, boolean force) {
        synchronized (this.sinks) {
            if (force) {
                this.sinks.clear();
            } else {
                this.sinks.remove(listener);
            }
            AudioSource current = this.source;
            if (this.sinks.isEmpty() && current != null) {
                current.release();
                if (this.gain > 0) {
                    AudioPipe.getInstance().reset();
                }
                this.recording = false;
                this.source = null;
            }
        }
    }

    // Reads frames from the current source and hands them to every registered sink.
    @Override
    public void run() {
        // The loop exits as soon as recording is cleared or the listener set becomes empty.
        while (this.recording && !this.sinks.isEmpty()) {
            try {
                InputStream current = this.source;
                if (current != null) {
                    int len = current.read(this.buffer);
                    if (len <= 0) {
                        SystemClock.sleep(5);
                    } else {
                        synchronized (this.sinks) {
                            for (AudioFrames.FrameListener listener : this.sinks) {
                                if (this.recording) {
                                    listener.onAudioFrame(this.buffer, len);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Any Throwable ends recording and releases the source, so a later startRecording
                // builds a fresh one.
                this.recording = false;
                AudioSource current = this.source;
                if (current != null) {
                    current.release();
                    this.source = null;
                }
                e.printStackTrace();
                TraceLog.error(this.logTag + e.toString());
            }
        }
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public void configureSource(int value) {
        // Needs an active recording: source is null before startRecording and after any stop.
        this.source.configure(value);
    }

    @Override
    public void onFrame(byte[] bytes, int length) {
        // Pushes externally supplied audio into the current source; nothing happens when not
        // recording and write failures are ignored.
        if (this.recording) {
            try {
                AudioSource current = this.source;
                if (current != null) {
                    current.write(bytes, 0, length);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setFrameListener(AudioFrames.FrameListener listener) {
        synchronized (this.sinks) {
            this.sinks.remove(listener);
            AudioSource current = this.source;
            if (this.sinks.isEmpty() && current != null) {
                current.release();
                this.recording = false;
            }
        }
    }

    @Override
    public void addFrameListener(AudioFrames.FrameListener listener) {
        synchronized (this.sinks) {
            this.sinks.add(listener);
        }
    }

    // Switching between mic and stream input stops a running recording first.
    public void startRecording(boolean useMic) throws IOException {
        if (this.useMic != useMic && this.recording) {
            TraceLog.info(this.logTag + "force change record status");
            stopRecording();
        }
        if (!this.recording) {
            synchronized (this.sinks) {
                this.useMic = useMic;
                // Checked again under the lock so two concurrent callers cannot both create a
                // source and submit the loop.
                if (!this.recording) {
                    if (useMic) {
                        this.source = new MicAudioSource();
                    } else {
                        this.source = new StreamAudioSource();
                    }
                    this.bufferSize = this.source.getBufferSize();
                    this.recording = true;
                    this.executor.submit(this);
                }
            }
        }
    }

    public static final class RecorderHolder {
        public static AudioRecorder instance = new AudioRecorder();
    }

    /**
     * Forwards bytes to the shared AudioPipe only while recording; AudioPipe.open must have run
     * first, and IO failures are dropped.
     */
    public void writeToPipe(byte[] bytes, int len) {
        if (this.recording) {
            try {
                AudioPipe.getInstance().write(bytes, 0, len);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Does nothing when no source is active; otherwise releases it, resets the pipe for a positive
     * gain, and clears recording and source.
     */
    public final void stopRecording() {
        synchronized (this.sinks) {
            AudioSource current = this.source;
            if (current != null) {
                current.release();
                if (this.gain > 0) {
                    AudioPipe.getInstance().reset();
                }
                this.recording = false;
                this.source = null;
            }
        }
    }
}
