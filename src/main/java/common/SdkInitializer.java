/*
 * Empties the CacheManager on the first init only; the flag is volatile, so isInitialized can read
 * it without the lock.
 */
package common;

/**
 * Marks the SDK's shared state ready; init runs once per process, later calls do nothing.
 */
public final class SdkInitializer {

    private static volatile boolean initialized;

    public static synchronized void init() {
        if (!initialized) {
            CacheManager.getInstance().clear();
            initialized = true;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
