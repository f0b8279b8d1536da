/*
 * Picks one implementation of a service type from the list that
 * serviceloader.PluginLoader.loadServices returns. The factory methods only record the type and an
 * optional alias, and the lookup happens in get, so each call walks the registry again and nothing
 * is cached here.
 */
package app.plugin;

/**
 * Finds a registered implementation of a service type: any one (loadService) or the one whose
 * @ServiceProvider alias matches (loadByAlias). get() returns null when none is registered.
 */
public final class PluginLoader<T> {

    private final Class<T> service;
    private final String alias;

    private PluginLoader(Class<T> service, String alias) {
        this.service = service;
        this.alias = alias;
    }

    public static <T> PluginLoader<T> loadService(Class<T> service) {
        return new PluginLoader<>(service, null);
    }

    public static <T> PluginLoader<T> loadByAlias(Class<T> service, String alias) {
        return new PluginLoader<>(service, alias);
    }

    public T get() {
        for (T impl : serviceloader.PluginLoader.loadServices(service)) {
            // A null alias takes the first implementation listed; an empty alias matches any class
            // with no annotation or with the default alias.
            if (alias == null || alias.equals(aliasOf(impl.getClass()))) {
                return impl;
            }
        }
        return null;
    }

    private static String aliasOf(Class<?> impl) {
        // The app.spi annotation wins over spi.ServiceProvider when a class carries both.
        app.spi.ServiceProvider provider = impl.getAnnotation(app.spi.ServiceProvider.class);
        if (provider != null) {
            return provider.alias();
        }
        spi.ServiceProvider other = impl.getAnnotation(spi.ServiceProvider.class);
        return other != null ? other.alias() : "";
    }
}
