/*
 * One process-wide map, reached through getInstance, that any caller reads and writes directly.
 */
package mapparams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The extra parameters that every map tracking event carries.
 */
public final class ExtendParamProvider {

    private static final ExtendParamProvider INSTANCE = new ExtendParamProvider();

    /**
     * A ConcurrentHashMap, so callers on different threads can put and read at the same time, and
     * null keys or values throw.
     */
    private final Map<String, Object> params = new ConcurrentHashMap<>();

    public static ExtendParamProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the live map itself, so a change made through it is seen by every later caller.
     */
    public Map<String, Object> getExtendParams() {
        return params;
    }
}
