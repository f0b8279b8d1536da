// Stands in for the speech synthesizer SDK (com.didi.speechsynthesizer.SpeechSynthesizer), a voice
// engine that can't be had here. It has no voice: speaking a text reports on the main thread what a
// synthesis reports (start, the text's UTF-8 bytes as its data, finish); an empty text is an error,
// and cancel, or a new text, ends the text being spoken with onCancel.
package com.didi.speechsynthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.speechsynthesizer.publicutility.SpeechError;

import java.nio.charset.StandardCharsets;

public class SpeechSynthesizer {

    public static final int ERROR_EMPTY_TEXT = 1001;

    private final Handler main = new Handler(Looper.getMainLooper());
    private SpeechSynthesizerListener speaking;
    private Runnable finish;

    public SpeechSynthesizer(Context context) {
    }

    /** Starts speaking; 0, or ERROR_EMPTY_TEXT (also told to the listener) for an empty text. */
    public int speak(final String text, final SpeechSynthesizerListener listener) {
        cancel();
        if (TextUtils.isEmpty(text)) {
            main.post(() -> listener.onError(this, new SpeechError(ERROR_EMPTY_TEXT, "empty text")));
            return ERROR_EMPTY_TEXT;
        }
        final byte[] data = text.getBytes(StandardCharsets.UTF_8);
        main.post(() -> {
            if (!isSpeaking(listener)) {
                return;
            }
            listener.onStartWorking(this);
            listener.onNewDataArrive(this, data, true);
            listener.onSynthesizeFinish(this);
            listener.onSpeechStart(this);
            listener.onSpeechProgressChanged(this, data, data.length);
        });
        Runnable end = () -> {
            if (!isSpeaking(listener)) {
                return;
            }
            synchronized (this) {
                speaking = null;
            }
            listener.onSpeechFinish(this);
        };
        synchronized (this) {
            speaking = listener;
            finish = end;
        }
        main.post(end);
        return 0;
    }

    public synchronized boolean isSpeaking() {
        return speaking != null;
    }

    private synchronized boolean isSpeaking(SpeechSynthesizerListener listener) {
        return speaking == listener;
    }

    public void cancel() {
        SpeechSynthesizerListener listener;
        synchronized (this) {
            listener = speaking;
            speaking = null;
            main.removeCallbacks(finish);
        }
        if (listener != null) {
            listener.onCancel(this);
        }
    }
}
