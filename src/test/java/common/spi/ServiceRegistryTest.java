/*
 * Checks that ServiceRegistry.getInstance() hands back one cached instance per service interface,
 * built from the first implementation listed for it, while iteratorFor builds fresh instances. An
 * interface with no listing yields null and leaves no entry in the services map.
 */
package common.spi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ServiceRegistryTest {

    /** Lists First then Second in META-INF/services. */
    public interface Greeter {
    }

    public interface Unlisted {
    }

    public static class First implements Greeter {
    }

    public static class Second implements Greeter {
    }

    @Test
    public void getServiceCachesFirstListedImplementation() {
        ServiceRegistry registry = ServiceRegistry.getInstance();
        Greeter greeter = registry.getService(Greeter.class);

        assertTrue(greeter instanceof First);
        assertSame(greeter, registry.getService(Greeter.class));
        // Only getService fills the cache, and iteratorFor walks the listing anew, so its first
        // item is a separate First object.
        assertNotSame(greeter, registry.iteratorFor(Greeter.class).next());
        assertNull(registry.getService(Unlisted.class));
        assertFalse(registry.services.containsKey(Unlisted.class));
    }
}
