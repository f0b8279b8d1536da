/*
 * Hashes text one way with MD5 into lower-case hex.
 */
package com.peltelin.driver.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Turns sensitive text (phone numbers, signatures) into its MD5 hex digest.
 */
public final class EncodeUtils {

    /**
     * Lower-case MD5 hex of the UTF-8 text; null or empty text gives "".
     */
    public static String encode(String text) {
        if (HtmlUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive: -1 prints ff and 10 prints 0a.
                // The 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A missing MD5 provider or any other error gives the same empty string as empty
            // input.
            return "";
        }
    }
}
