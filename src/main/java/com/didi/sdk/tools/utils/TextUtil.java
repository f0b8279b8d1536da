/*
 * Null-or-empty checks plus two formatters: a date formatter built fresh on each call, and a brace
 * markup parser that builds a SpannableStringBuilder. isTextEmpty gives the same answer as
 * isEmpty.
 */
package com.didi.sdk.tools.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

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

    /** Milliseconds as "yyyy-MM-dd HH:mm" in the named time zone (the device's when null). */
    public static String formatTime(long millis, String timeZone) {
        // A new SimpleDateFormat is made on each call, since one instance can't be shared across
        // threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // An empty zone id also keeps the device zone. TimeZone.getTimeZone falls back to GMT for
        // an unknown id.
        if (!isEmpty(timeZone)) {
            format.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return format.format(new Date(millis));
    }

    /**
     * Shows each part of the text written between { and } without the braces, in the given size
     * (dp) and colour, and bold when asked; the rest stays plain. Null gives an empty text.
     */
    public static CharSequence formatHighlight(String text, int sizeDp, int color, boolean bold) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        // start is a position in the output, not the input, because braces are dropped. "Pay {12}
        // now" gives "Pay 12 now" with the spans over 4 to 6.
        int start = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only the first brace of a pair opens a span. A second { inside, or a } with no open
            // brace, is kept as text. An unclosed { is dropped and no span is set.
            if (c == '{' && start < 0) {
                start = builder.length();
            } else if (c == '}' && start >= 0) {
                int end = builder.length();
                // The true flag makes sizeDp a size in dp.
                builder.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (bold) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = -1;
            } else {
                builder.append(c);
            }
        }
        return builder;
    }
}
