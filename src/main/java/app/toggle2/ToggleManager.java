/*
 * Looks up feature toggles from the Apollo-backed default source, optionally memoizing them in a
 * static map, and logs each toggle name once per manager. getToggle always asks the source;
 * getCachedToggle reuses cached results with allowOutER false.
 */
package app.toggle2;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.IToggle;

import java.util.HashMap;

public class ToggleManager {

    public static final ToggleSource DEFAULT_SOURCE = new ApolloToggleProvider();

    /**
     * Static, so every ToggleManager shares it; created lazily on the first resolve.
     */
    public static HashMap<String, IToggle> toggleCache = null;

    public interface ToggleLogger {
        void log(String name, String msg);
    }

    public ToggleLogger logger;
    /**
     * Names already logged by this manager; each is logged at most once.
     */
    public HashMap<String, Boolean> loggedKeys = new HashMap<>();

    public void setLogger(ToggleLogger logger) {
        this.logger = logger;
    }

    public IToggle getToggle(String name, boolean allowOutER) {
        return resolveToggle(name, allowOutER, false);
    }

    public IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    public final IToggle resolveToggle(String name, boolean allowOutER, boolean returnCache) {
        if (toggleCache == null) {
            toggleCache = new HashMap<>();
        }

        String prefix = "";
        IToggle toggle = null;

        if (returnCache) {
            toggle = toggleCache.get(name);

            prefix = "[cache]";
        }

        // A cache miss or any uncached call goes to the source; a stored null is fetched again
        // next time.
        if (toggle == null) {
            toggle = DEFAULT_SOURCE.getToggleWithDefault(name, allowOutER);

            if (returnCache) {
                toggleCache.put(name, toggle);
            }

            prefix = "[apollo]";
        }

        // 每个开关只记录一次日志
        if (logger != null && toggle != null && !TextUtils.isEmpty(name)) {
            if (loggedKeys.get(name) == null) {
                loggedKeys.put(name, true);
                // The prefix shows whether this first logged lookup came from the cache or the
                // source.
                String msg = prefix + toggle.sixmoidigmej().toString();
                logger.log(name, msg);
            }
        }


        return toggle;
    }

    public IToggle getCachedToggle(String name) {
        return resolveToggle(name, false, true);
    }

}
