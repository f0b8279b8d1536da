/*
 * Formats the current clock time with a new SimpleDateFormat built on every call, so callers never
 * share a formatter instance.
 */
package com.peltelin.driver.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the current time.
 */
public final class TimeFormatter {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time in the given pattern; an empty pattern uses DEFAULT_PATTERN.
     */
    public static String format(String pattern) {
        String p = HtmlUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        // Locale.US keeps digits and names the same whatever the device language.
        return new SimpleDateFormat(p, Locale.US).format(new Date());
    }
}
