/*
 * Round-trips strings through Base64 of their UTF-8 bytes; decode maps malformed input to null
 * rather than throwing.
 */
package codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes stored values as Base64 of their UTF-8 bytes; null stays null.
 */
public final class EncodeUtils {

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        // NO_WRAP keeps the result on one line, with no line breaks inserted.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The decoded text, or null for null or text that is no Base64. */
    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
