/*
 * Declares the recorder contract: open, close, reset, release and recording state, plus nested
 * callback interfaces for lifecycle, volume, text, error and readiness events. Listeners are
 * attached through setters or add methods, and ModuleHost groups the setters that connect
 * callbacks and a Pcm16kSink to one module.
 */
package audio.recorder;

import com.didi.sdk.audiorecorder.model.RecordResult;

public interface AudioRecorder {
    void addLifecycleListener(LifecycleListener listener);

    void close();

    boolean isRecording();

    void open();

    void release();

    void reset();

    void setErrorListener(RecorderErrorListener listener);

    void setReadyCallback(ReadyCallback callback);

    /**
     * Delivers one int per call through onVolume.
     */
    public interface IntCallback {
        void onVolume(int volume);
    }

    public interface LifecycleListener {
        void onPause();

        void onResume();

        void onStart();

        void onStop();
    }

    /**
     * Receives the four lifecycle events plus raw PCM buffers, each passed with two int arguments.
     */
    public interface PcmRecorder extends LifecycleListener {
        void onPcmData(byte[] data, int i1, int i2);
    }

    /**
     * Each setter stores a single callback, so a second call to the same setter presumably
     * replaces the first rather than adding to it.
     */
    public interface ModuleHost {
        void setIntCallback(IntCallback callback);

        void setRecognitionListener(StringListener listener);

        void setStatusListener(StringCallback listener);

        void setPcm16kSink(AudioModules.Pcm16kSink sink);
    }

    interface ReadyCallback {
        void onVoiceActivity(boolean hasVoice);
    }

    public interface RecorderErrorListener {
        void onError(int errorCode);
    }

    /**
     * ResultListener and StringCallback both declare onErrorText with the same signature, so one
     * object can implement both with a single method.
     */
    public interface ResultListener {
        void onErrorText(String text);

        void onResult(RecordResult result);
    }

    public interface Signal {
        void onReady();
    }

    public interface StringCallback {
        void onErrorText(String text);

        void onStatusText(String text);
    }

    public interface StringListener {
        void onPartialResult(String text);

        void onFinalResult(String text);
    }
}
