/*
 * Process-wide lookup of service implementations found through PluginLoader, keeping the first
 * implementation found for each interface in a concurrent map.
 */
package common.spi;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import serviceloader.PluginLoader;

public class ServiceRegistry {
    public static ServiceRegistry instance = new ServiceRegistry();
    public Map<Class, Object> services = new ConcurrentHashMap<>();

    public static ServiceRegistry getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <S> Iterator<S> iteratorFor(Class<S> service) {
        return PluginLoader.loadServices(service).iterator();
    }

    /**
     * Returns the cached implementation if there is one, otherwise caches and returns the first
     * one PluginLoader yields; when none exists it returns null and caches nothing, so later calls
     * search again.
     */
    @SuppressWarnings("unchecked")
    public <S> S getService(Class<S> service) {
        Object impl = services.get(service);
        if (impl != null) {
            return (S) impl;
        }

        Iterator<S> iterator = PluginLoader.loadServices(service).iterator();
        if (iterator.hasNext()) {
            impl = iterator.next();
            services.put(service, impl);
            return (S) impl;
        } else {
            return null;
        }
    }
}
