/*
 * A null map and an empty map both count as empty.
 */
package encode;

import java.util.Map;

public final class EncodeUtils {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
