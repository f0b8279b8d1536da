// Stands in for the online ASR engine (com.xiaoju.didispeech.asr.AsrEngine), a speech SDK and its
// server that this host has not. "asr2v.start" {url, sample, useMic, ...} answers "asr2v.ready" and,
// with useMic, reads the microphone (AudioRecord) on a worker thread: once a frame's peak passes
// THRESHOLD it tells "asr2v.begin", then each frame as "asr2v.audio". "asr2v.stop" ends the capture
// with "asr2v.end", posts the audio heard (16-bit PCM) to the url and tells the server's JSON reply
// as "asr2v.finish", or "asr2v.error" {"asr_error": "code:message"}, then "asr2v.closed".
// "asr2v.cancel" ends the capture with "asr2v.closed" alone.
package com.xiaoju.didispeech.asr;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

import engine.BaseEngine;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import util.AudioUtils;

public class AsrEngine extends BaseEngine {

    public static final int THRESHOLD = 8000;
    public static final int ERROR_NETWORK = 3001;

    private final OkHttpClient client = new OkHttpClient();
    private volatile Thread capture;
    private volatile boolean capturing;
    private volatile String url;
    private volatile int sample = 16000;
    private final ByteArrayOutputStream heard = new ByteArrayOutputStream();

    public AsrEngine(Context context) {
    }

    @Override
    public void send(String name, String json, byte[] data, int offset, int length) {
        switch (name) {
            case "asr2v.start":
                start(json);
                break;
            case "asr2v.stop":
                new Thread(() -> {
                    if (endCapture()) {
                        emit("asr2v.end", "{}", null, 0, 0);
                        recognize();
                        emit("asr2v.closed", "{}", null, 0, 0);
                    }
                }, "asr-stop").start();
                break;
            case "asr2v.cancel":
                if (endCapture()) {
                    emit("asr2v.closed", "{}", null, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    private void start(String json) {
        JSONObject params;
        try {
            params = new JSONObject(json);
        } catch (Exception e) {
            params = new JSONObject();
        }
        url = params.optString("url");
        sample = params.optInt("sample", 16000);
        synchronized (heard) {
            heard.reset();
        }
        capturing = true;
        emit("asr2v.ready", "{}", null, 0, 0);
        if (params.optBoolean("useMic", true)) {
            capture = new Thread(this::readMic, "asr-mic");
            capture.start();
        }
    }

    private boolean endCapture() {
        if (!capturing) {
            return false;
        }
        capturing = false;
        Thread t = capture;
        if (t != null) {
            try {
                t.join(1000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    private void readMic() {
        int size = Math.max(AudioRecord.getMinBufferSize(sample, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 640);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sample,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        byte[] frame = new byte[640];
        boolean begun = false;
        try {
            record.startRecording();
            while (capturing) {
                int n = record.read(frame, 0, frame.length);
                if (n <= 0) {
                    SystemClock.sleep(5);
                    continue;
                }
                if (!begun && AudioUtils.peak(frame, 0, n) > THRESHOLD) {
                    begun = true;
                    emit("asr2v.begin", "{}", null, 0, 0);
                }
                if (begun) {
                    synchronized (heard) {
                        heard.write(frame, 0, n);
                    }
                    emit("asr2v.audio", "{}", frame, 0, n);
                }
            }
        } finally {
            record.stop();
            record.release();
        }
    }

    private void recognize() {
        byte[] audio;
        synchronized (heard) {
            audio = heard.toByteArray();
        }
        Request request;
        try {
            request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.get("audio/pcm;rate=" + sample), audio)).build();
        } catch (IllegalArgumentException e) {
            emit("asr2v.error", error(ERROR_NETWORK + ":bad url " + url), null, 0, 0);
            return;
        }
        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                emit("asr2v.finish", response.body().string(), null, 0, 0);
            } else {
                emit("asr2v.error", error(ERROR_NETWORK + ":http " + response.code()), null, 0, 0);
            }
        } catch (Exception e) {
            emit("asr2v.error", error(ERROR_NETWORK + ":" + e), null, 0, 0);
        }
    }

    private static String error(String error) {
        try {
            return new JSONObject().put("asr_error", error).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
