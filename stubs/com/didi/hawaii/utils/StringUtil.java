// Stands in for the map SDK's StringUtil (com.didi.hawaii.utils): the empty test and URL encoding.
package com.didi.hawaii.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** UTF-8 form encoding; null gives "". */
    public static String urlEncode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
