/*
 * Runs the wake-up session as a small state machine over two flags, guarded by the engine's lock
 * because send is synchronized. started gates whether audio reaches the kernel, and holding mutes
 * detection after a hit. Each send call is matched by name and may answer through emit. Unknown
 * names are ignored.
 */
package wakeup;

import com.xiaoju.didispeech.wake.WakeUpJni;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

import engine.BaseEngine;
import util.JsonUtils;

/**
 * The wake-up engine over the wake-up kernel (WakeUpJni, whose model WakeUpClient loads).
 * "wp.start" answers "wp.ready" with the bytes of one 20 ms frame at the asked sample rate (or
 * "wp.error" when no model is loaded); audio sent with "wp.buffer" goes to the kernel, and a wake
 * word it finds is told as "wake.up" {"word"}. After a wake-up the engine waits for "wp.cancel" or
 * "wp.resume"; "wp.stop" stops it and "wp.release" frees the model.
 */
public final class WakeEngine extends BaseEngine {

    /**
     * True from a successful wp.start until wp.stop or wp.release. Buffers outside that span are
     * dropped.
     */
    private boolean started;
    /**
     * Set when the kernel reports a word, so later buffers are ignored until wp.cancel or
     * wp.resume clears it. wp.start also clears it.
     */
    private boolean holding;

    @Override
    public synchronized void send(String name, String json, byte[] data, int offset, int length) {
        switch (name) {
            case "wp.start":
                if (!WakeUpJni.isReady()) {
                    emit("wp.error", error("5002:wake-up model not loaded"), null, 0, 0);
                    return;
                }
                started = true;
                holding = false;
                // The frame size travels in emit's length argument. At 16000 Hz it is 16000 / 50 =
                // 320 samples of 2 bytes, which is 640 bytes.
                emit("wp.ready", "{}", null, 0, sample(json) / 50 * 2);
                break;
            case "wp.buffer":
                if (started && !holding) {
                    String word = WakeUpJni.process(data, offset, length);
                    if (word != null) {
                        holding = true;
                        emit("wake.up", word(word), null, 0, 0);
                    }
                }
                break;
            case "wp.cancel":
            case "wp.resume":
                holding = false;
                // This runs even when the session is not started. The kernel is reset so that
                // detection starts afresh.
                WakeUpJni.reset();
                break;
            case "wp.stop":
                started = false;
                break;
            case "wp.release":
                started = false;
                WakeUpJni.release();
                break;
            default:
                break;
        }
    }

    private static int sample(String json) {
        try {
            return new JSONObject(json).optInt("sample", 16000);
        } catch (JSONException | NullPointerException e) {
            // Null or malformed JSON, or a missing sample key, falls back to 16000.
            return 16000;
        }
    }

    private static String word(String word) {
        return JsonUtils.toJsonObject(Collections.singletonMap("word", word)).toString();
    }

    private static String error(String error) {
        return JsonUtils.toJsonObject(Collections.singletonMap("error", error)).toString();
    }
}
