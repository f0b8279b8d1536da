/*
 * A static slot for the provider in a class that cannot be instantiated. The field is volatile so
 * that a registration is seen by all threads.
 */
package y40;

import androidx.annotation.Nullable;

/**
 * Holds the app's {@link AppContextProvider} for the new request client; the last one registered
 * wins.
 */
public final class ProviderRegistry {

    private static volatile AppContextProvider provider;

    private ProviderRegistry() {
    }

    public static void register(AppContextProvider appContextProvider) {
        provider = appContextProvider;
    }

    @Nullable
    public static AppContextProvider get() {
        // Returns null until register is called.
        return provider;
    }
}
