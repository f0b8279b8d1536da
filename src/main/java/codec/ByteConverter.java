/*
 * Renders frame bytes as single-line Base64 text, so binary data can be logged as a string.
 */
package codec;

import android.util.Base64;

/**
 * Turns a frame's bytes into text for the behaviour trace: Base64, "" for null.
 */
public final class ByteConverter {

    public static String convert(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
