/*
 * A thin wrapper over java.util.ServiceLoader that uses the service type's own class loader. Each
 * call, including each Plugin.create, runs a new lookup and so creates fresh implementations;
 * nothing is cached. loadAll, getService and newInstance are aliases of loadServices, get and
 * create.
 */
package serviceloader;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Loads the implementations of a service type that META-INF/services lists.
 */
public final class PluginLoader {

    public static <S> List<S> loadServices(Class<S> service) {
        List<S> services = new ArrayList<>();
        // Uses the service's class loader, not the thread context loader. A listed class that
        // fails to load surfaces as ServiceConfigurationError during this loop.
        for (S impl : ServiceLoader.load(service, service.getClassLoader())) {
            services.add(impl);
        }
        return services;
    }

    public static <S> List<S> loadAll(Class<S> service) {
        return loadServices(service);
    }

    public static <S> Plugin<S> get(Class<S> service) {
        return new Plugin<>(service);
    }

    /** One service type; create gives its first implementation, or null when none is listed. */
    public static final class Plugin<S> {
        private final Class<S> service;

        Plugin(Class<S> service) {
            this.service = service;
        }

        public S create() {
            List<S> services = loadServices(service);
            // First follows ServiceLoader's iteration order over the META-INF/services listings.
            return services.isEmpty() ? null : services.get(0);
        }

        public S newInstance() {
            return create();
        }
    }

    public static <S> Plugin<S> getService(Class<S> service) {
        return get(service);
    }
}
