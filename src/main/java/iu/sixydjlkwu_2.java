/*
 * A null-safe emptiness check on a collection.
 */
package iu;

import java.util.Collection;

/**
 * Collection checks.
 */
public final class sixydjlkwu_2 {

    /** Whether the collection is null or empty. */
    public static boolean sixzserdimz(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
