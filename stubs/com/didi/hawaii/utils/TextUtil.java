// Stands in for the map SDK's TextUtil (com.didi.hawaii.utils): the empty test.
package com.didi.hawaii.utils;

public final class TextUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
