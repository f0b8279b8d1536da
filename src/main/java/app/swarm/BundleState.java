/*
 * Pairs an OSGi bundle, fixed at construction, with a started flag that stays false until
 * setStarted changes it.
 */
package app.swarm;

import org.osgi.framework.Bundle;

public class BundleState {

    public final Bundle bundle;

    public boolean started;

    public BundleState(Bundle b) {
        bundle = b;
    }

    public boolean getStarted() {
        return started;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public synchronized void setStarted(boolean s) {
        started = s;
    }
}
