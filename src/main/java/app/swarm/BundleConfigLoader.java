/*
 * Opens a bundle's default configuration file from the Android app assets, given the bundle's
 * symbolic name. It finds the running Application through the OSGi framework's service registry,
 * so an Application service must be registered before openStream is called.
 */
package app.swarm;

import android.app.Application;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

import app.bridge2.StreamOpener;

/**
 * bundle配置文件加载
 */
public class BundleConfigLoader implements StreamOpener {

    public final Framework framework;

    public BundleConfigLoader(Framework container) {
        framework = container;
    }

    @Override
    public InputStream openStream(String name) throws IOException {
        // An empty or null name is rejected before any lookup, so a path such as
        // "swarm/config//default" is never requested.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Bundle symbolic name must not be null");
        } else {
            final BundleContext ctx = framework.getBundleContext();
            final ServiceReference<Application> ref = ctx.getServiceReference(Application.class);
            final Application app = ctx.getService(ref);
            // A name of "foo" opens the asset "swarm/config/foo/default"; the caller owns and must
            // close the returned stream.
            return app.getAssets().open("swarm/config/" + name + "/default");
        }
    }
}
