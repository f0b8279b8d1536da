/*
 * Maps command names to calls on the word kernel and keeps no state of its own. Unlike WakeEngine,
 * its send is not synchronized. Unknown names are ignored.
 */
package word;

import com.xiaoju.didispeech.jni.WordJni;

import java.util.Collections;

import engine.BaseEngine;
import util.JsonUtils;

/**
 * The command-word engine over the word kernel (WordJni, whose model WordClient loads and decodes
 * with). "word.start" answers "word.ready" with its parameters, or "word.error" when no model is
 * loaded; "word.stop" and "word.pause" reset the kernel's audio, "word.exit" frees the model.
 */
public final class WordEngine extends BaseEngine {

    @Override
    public void send(String name, String json, byte[] data, int offset, int length) {
        switch (name) {
            case "word.start":
                if (WordJni.isReady()) {
                    // The start JSON is echoed unchanged as the ready parameters.
                    emit("word.ready", json, null, 0, 0);
                } else {
                    // The error value uses ErrorParser's code:message form, so ErrorParser.code
                    // reads 5002 from it.
                    emit("word.error", error("5002:word model not loaded"), null, 0, 0);
                }
                break;
            case "word.stop":
            case "word.pause":
                WordJni.reset();
                break;
            case "word.exit":
                WordJni.release();
                break;
            default:
                break;
        }
    }

    private static String error(String error) {
        return JsonUtils.toJsonObject(Collections.singletonMap("error", error)).toString();
    }
}
