/*
 * Splits engine error text at its first colon into a numeric code and the message after it.
 */
package util;

/**
 * Reads the speech engines' error text, "code:message" (e.g. "5001:model init failed"): its code,
 * -1 when it has none, and its message.
 */
public final class ErrorParser {

    public static int code(String error) {
        if (error == null) {
            return -1;
        }
        int end = error.indexOf(':');
        try {
            // Without a colon the whole text must be a number: " 42 " gives 42, and "oops" gives
            // -1.
            return Integer.parseInt((end < 0 ? error : error.substring(0, end)).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static String message(String error) {
        if (error == null) {
            return "";
        }
        int end = error.indexOf(':');
        // Without a colon the text comes back untrimmed.
        return end < 0 ? error : error.substring(end + 1).trim();
    }
}
