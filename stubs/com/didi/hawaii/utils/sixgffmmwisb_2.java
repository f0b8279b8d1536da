// Stands in for the map SDK's string helper (com.didi.hawaii.utils): the empty test.
package com.didi.hawaii.utils;

public final class sixgffmmwisb_2 {

    /** True for null or "". */
    public static boolean sixgffmmwisb(String s) {
        return s == null || s.isEmpty();
    }
}
