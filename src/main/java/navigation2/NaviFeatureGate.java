/*
 * Gates a navigation feature on two flags. Both the manual enable switch and the route-version
 * check must be true.
 */
package navigation2;

import navigation.RouteVersion;

public final class NaviFeatureGate {
    public boolean enabled = true;
    public boolean versionSupported = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled && versionSupported;
    }

    public void updateVersion(RouteVersion version) {
        // The feature counts as supported only at version 1.38 or above, compared as floats: 1.37
        // gives false, 1.38 or 2.0 gives true.
        versionSupported = version.versionNumber >= 1.38f;
    }
}
