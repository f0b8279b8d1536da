/*
 * Finds an implementation of a requested type through a fixed chain of lookups and logs which
 * source answered. The plugin alias "nimble_custom" is tried first. Next come the router with the
 * given alias, then a plugin with the given alias, and last plain service loading. loadNimble uses
 * the "nimble" alias. If all four lookups find nothing, the result is null.
 */
package app.info;

import app.router.RouterFacade;

import app.plugin.PluginLoader;

public class ComponentLoader {

    public static TaggedLogger LOGGER = TaggedLogger.forTag("NLogger");

    public static <T> T loadNimble(Class<T> clazz) {
        return loadGenerator(clazz, "nimble");
    }

    public static <T> T loadGenerator(Class<T> clazz, String name) {
        LOGGER.info("loadGenerator clazz = " + clazz + ",name = " + name);
        if (!"nimble".equals(name) && !"nimble_custom".equals(name)) {
            //非预期的别名，仅构造提示信息，不做其他处理
            new StringBuilder().append("other alias: ").append(name);
            new Throwable();
        }
        // Tried first for every call, even when the requested name is something other than
        // "nimble_custom".
        T generator = PluginLoader.loadByAlias(clazz, "nimble_custom").get();
        if (generator == null) {
            generator = RouterFacade.create(clazz).withAlias(name).build();
            if (generator == null) {
                generator = PluginLoader.loadByAlias(clazz, name).get();
                if (generator == null) {
                    generator = PluginLoader.loadService(clazz).get();
                    LOGGER.info("load by ServiceLoader result = " + generator);
                } else {
                    LOGGER.info("load by ServiceLoader and alias " + name + " result = " + generator);
                }
            } else {
                LOGGER.info("load by DRouter result = " + generator);
            }
        } else {
            LOGGER.info("load by nimble_custom result = " + generator);
        }

        return generator;
    }
}
