// Stands in for the map SDK's object helper (com.didi.hawaii.utils): null-safe equality.
package com.didi.hawaii.utils;

import java.util.Objects;

public final class sixroiqixbyb_2 {

    /** Equal when both are null or a.equals(b). */
    public static boolean sixydjlkwu(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
