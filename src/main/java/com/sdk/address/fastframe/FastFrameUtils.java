/*
 * A null-tolerant emptiness check: null and an empty collection both count as empty.
 */
package com.sdk.address.fastframe;

import java.util.Collection;

/**
 * Collection helpers of the address pages.
 */
public final class FastFrameUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
