/*
 * Gives recorder modules a shared start and stop lifecycle with error reporting. Subclasses supply
 * performStart and performStop. The final, synchronized start and stop methods guard those hooks
 * with an atomic started flag, so each hook runs only when the state actually changes.
 */
package audio.recorder;

import com.didi.sdk.audiorecorder.helper.recorder.modules.DebugFlags;

import ig.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AudioProcessModule implements AudioModules.Processor, AudioModules.ProcessorHost {
    /**
     * Built once, when the instance is constructed, from this instance's toString, so every log
     * line from one module carries the same tag.
     */
    public final String logPrefix = "AudioProcessModule(" + this + ") -> ";
    public AudioRecorder.ReadyCallback readyCallback;
    public AudioRecorder.RecorderErrorListener errorListener;
    /**
     * Holds the started state; start and stop read and write it only while holding the instance
     * lock.
     */
    public AtomicBoolean startedFlag = new AtomicBoolean(false);

    public final void setReadyCallback(AudioRecorder.ReadyCallback callback) {
        readyCallback = callback;
    }

    /**
     * The listener is copied into a local first, so a concurrent setListener(null) between the
     * check and the call cannot cause a null call.
     */
    public void notifyError(int code) {
        AudioRecorder.RecorderErrorListener listener = errorListener;
        if (listener != null) {
            listener.onError(code);
        }
    }

    @Override
    public final void setListener(AudioRecorder.RecorderErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public final synchronized boolean isStarted() {
        boolean started = startedFlag.get();
        // Verbose logging only when enabled
        if (DebugFlags.DEBUG) {
            Logger.log(logPrefix + "isStarted: " + started);
        }
        return started;
    }

    @Override
    public final synchronized void start() {
        Logger.log(logPrefix + "start -> mIsStarted = " + startedFlag.get());
        if (!startedFlag.get()) {
            Logger.log(logPrefix + "start -> performStart");
            boolean started = performStart();
            Logger.log(logPrefix + "start -> performStart2");
            startedFlag.set(started);
            Logger.log(logPrefix + "start -> mIsStarted = " + startedFlag.get());
        }
    }

    @Override
    public final synchronized void stop() {
        Logger.log(logPrefix + "stop -> mIsStarted = " + startedFlag.get());
        // The flag is cleared before performStop runs. Because the lock is reentrant, a call to
        // isStarted from inside performStop already returns false.
        if (startedFlag.get()) {
            startedFlag.set(false);
            Logger.log(logPrefix + "stop -> mIsStarted = " + startedFlag.get());
            Logger.log(logPrefix + "stop -> performStop");
            performStop();
            Logger.log(logPrefix + "stop -> performStop2");
        }
    }

    /**
     * Runs under the instance lock, and its return value becomes the started state.
     */
    public abstract boolean performStart();

    public abstract void performStop();
}
