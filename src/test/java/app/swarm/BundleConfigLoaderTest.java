/*
 * Checks BundleConfigLoader against an OSGi Framework built from dynamic proxies. The framework's
 * bundle context returns a service reference, and getService for that reference returns the
 * Robolectric Application. An empty config name must be rejected with IllegalArgumentException. A
 * name with no config file must fail with a FileNotFoundException that names the
 * swarm/config/<name>/default path.
 */
package app.swarm;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class BundleConfigLoaderTest {

    @Test
    public void configIsOpenedFromTheApplicationThatTheFrameworkHandsOut() throws Exception {
        // The host's framework: its registry hands out the Application as a service.
        final ServiceReference<?> ref = proxy(ServiceReference.class, null);
        // Each proxy returns the next object from getBundleContext or getServiceReference, giving
        // the chain framework, context, reference.
        final BundleContext context = proxy(BundleContext.class, ref);
        Framework framework = proxy(Framework.class, context);
        BundleConfigLoader loader = new BundleConfigLoader(framework);

        try {
            // An empty name is expected to be rejected before any lookup.
            loader.openStream("");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            loader.openStream("nav");
            fail();
        } catch (FileNotFoundException e) {
            // The message must name the path that was tried, so a failing lookup can be traced.
            assertTrue(e.getMessage(), e.getMessage().contains("swarm/config/nav/default"));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object next) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            switch (method.getName()) {
                case "getBundleContext":
                case "getServiceReference":
                    return next;
                case "getService":
                    // args[0] is the reference passed to getService, and a null reference yields
                    // no service.
                    return args[0] == null ? null : RuntimeEnvironment.getApplication();
                default:
                    return null;
            }
        });
    }
}
