/*
 * Divides by 1024 until the value drops below 1024 or the unit reaches TB, then prints it with two
 * decimals.
 */
package com.didi.sdk.tools.utils;

import java.util.Locale;

/**
 * Byte counts as readable text.
 */
public final class SizeUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** e.g. 1536 -> "1.50KB", 512 -> "512B". */
    public static String formatSize(long bytes) {
        // Values below 1024, negatives included, print as whole bytes.
        if (bytes < 1024) {
            return bytes + "B";
        }
        double size = bytes;
        int unit = 0;
        // Stops at TB, so 2^50 bytes reads as 1024.00TB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, UNITS[unit]);
    }
}
