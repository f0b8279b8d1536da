/*
 * Thin static reads of a remote-config toggle looked up by name through Apollo; a missing toggle
 * reads as off or as the given default.
 */
package app.sdk;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Reads a remote-config toggle by name: whether it is on, and its parameters.
 */
public final class ApolloConfig {

    public static boolean isSwitchOn(String name) {
        IToggle toggle = Apollo.sixjwfwrjtil(name);
        // True only when a toggle exists for the name and its sixydjlkwu() returns true.
        return toggle != null && toggle.sixydjlkwu();
    }

    /** The toggle's parameter under key, or defaultValue when the toggle or the key is missing. */
    public static <T> T getParam(String name, String key, T defaultValue) {
        IToggle toggle = Apollo.sixjwfwrjtil(name);
        return toggle == null ? defaultValue : toggle.sixypkip().sixowfuhcf(key, defaultValue);
    }
}
