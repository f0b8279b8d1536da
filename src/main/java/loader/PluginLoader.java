/*
 * A lookup handle. get passes the single lookup to app.plugin.PluginLoader, and iteration gets
 * every implementation from serviceloader.PluginLoader. Each call looks up afresh.
 */
package loader;

import java.util.Iterator;

/**
 * The registered implementations of a service type (META-INF/services): get() gives the first one,
 * or with an alias the one whose @ServiceProvider alias matches, else null; iterating gives all.
 */
public final class PluginLoader<T> implements Iterable<T> {

    private final Class<T> service;
    private final String alias;

    private PluginLoader(Class<T> service, String alias) {
        this.service = service;
        this.alias = alias;
    }

    public static <T> PluginLoader<T> load(Class<T> service) {
        return new PluginLoader<>(service, null);
    }

    public static <T> PluginLoader<T> load(Class<T> service, String alias) {
        return new PluginLoader<>(service, alias);
    }

    /**
     * Does the same as load(service), with no alias.
     */
    public static <T> PluginLoader<T> getService(Class<T> service) {
        return load(service);
    }

    public T get() {
        return alias == null ? app.plugin.PluginLoader.loadService(service).get()
                : app.plugin.PluginLoader.loadByAlias(service, alias).get();
    }

    @Override
    public Iterator<T> iterator() {
        // The list comes from a separate loader and ignores the alias.
        return serviceloader.PluginLoader.loadServices(service).iterator();
    }
}
