/*
 * A small builder: create sets the type, withAlias optionally sets an alias, and build looks the
 * implementation up.
 */
package loader;

import app.plugin.PluginLoader;

/**
 * A router request for the implementation of a service type, optionally by alias; build() returns
 * the registered implementation or null.
 */
public final class ClassRef<T> {

    private final Class<T> type;
    private String alias;

    private ClassRef(Class<T> type) {
        this.type = type;
    }

    public static <T> ClassRef<T> create(Class<T> type) {
        return new ClassRef<>(type);
    }

    /**
     * Changes this ref and returns it, so a ref shared between callers carries the last alias set.
     */
    public ClassRef<T> withAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public T build() {
        // A null alias looks the implementation up by type, and any other alias looks it up by
        // that alias.
        return alias == null ? PluginLoader.loadService(type).get() : PluginLoader.loadByAlias(type, alias).get();
    }
}
