// Stand-in for the network SDK's stat EncodeUtils (com.didiglobal.rabbit.stat): writes a time offset as
// compact base-36 text.
package com.didiglobal.rabbit.stat;

public final class EncodeUtils {
    public static String encode(long value) {
        return Long.toString(value, 36);
    }
}
