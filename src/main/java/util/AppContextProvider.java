/*
 * Delegates key building to EncodeUtils.encode, so every tracker key goes through the same
 * encoding.
 */
package util;

import com.peltelin.driver.util.EncodeUtils;

/**
 * Builds the safety tracker's preference keys: the key's MD5 in hex, so no driver id stands in a
 * key as it is.
 */
public final class AppContextProvider {

    public static String buildKey(String key) {
        return EncodeUtils.encode(key);
    }
}
