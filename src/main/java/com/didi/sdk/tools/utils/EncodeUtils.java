/*
 * Both md5 and toFileName hand the text to the encode method of the other EncodeUtils class named
 * in md5; this class computes nothing itself.
 */
package com.didi.sdk.tools.utils;

/**
 * Digests for cache keys and file names: the MD5 hex of a text, as com.peltelin.driver.util.EncodeUtils
 * makes it.
 */
public final class EncodeUtils {

    /** The MD5 digest. */
    public static final Digest md5 = com.peltelin.driver.util.EncodeUtils::encode;

    /** A digest of a text as hex. */
    public interface Digest {
        String encode(String text);
    }

    /** A file name for the url: its MD5 hex. */
    public static String toFileName(String url) {
        return md5.encode(url);
    }
}
