/*
 * Checks any CharSequence for emptiness, accepting null. Whitespace counts as content.
 */
package com.peltelin.driver.util;

/**
 * Text checks.
 */
public final class HtmlUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
