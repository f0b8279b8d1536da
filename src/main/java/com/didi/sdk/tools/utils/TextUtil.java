package com.didi.sdk.tools.utils;

/**
 * Text checks.
 */
public final class TextUtil {

    /** True for null or a zero-length text. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isTextEmpty(CharSequence text) {
        return isEmpty(text);
    }
}
