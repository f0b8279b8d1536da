/*
 * Reads a string parameter of a named toggle from the toggle service, through static calls only.
 */
package fc;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Config values from the toggle service: a parameter of a toggle, while the toggle is on.
 */
public final class ConfigCenter {

    private ConfigCenter() {
    }

    /** The toggle's parameter under key; defaultValue while the toggle is off or has no such value. */
    public static String getString(String toggleName, String key, String defaultValue) {
        IToggle toggle = Apollo.sixjwfwrjtil(toggleName);
        // Only when the toggle's sixydjlkwu() is true is the key looked up; otherwise defaultValue
        // comes back without a lookup.
        return toggle.sixydjlkwu() ? toggle.sixypkip().sixowfuhcf(key, defaultValue) : defaultValue;
    }
}
