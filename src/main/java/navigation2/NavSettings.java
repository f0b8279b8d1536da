/*
 * Process-wide static navigation settings. It holds channel and extra info strings, route timing
 * and counter fields, and a default location. The setters write into inherited global fields.
 * getOsVersionTag builds its tag once and caches it.
 */
package navigation2;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

import navigation.NavigationGlobal;

public class NavSettings extends NavigationGlobal {
    /**
     * All these fields are static and mutable, so any caller sees every other caller's writes, and
     * no synchronization guards them.
     */
    public static String channelName = "";
    public static String extraInfo = "";

    public static long routeStartTime = 0;
    public static long routeEndTime = 0;
    public static long lastTime = 0;
    /**
     * The default location is the 0,0 coordinate until someone reassigns it.
     */
    public static LatLng defaultLocation = new LatLng(0, 0);
    public static int routeCount = 0;
    public static int failCount = 0;
    public static int gpsCount = 0;
    public static int eventCount = 0;

    public static String osVersion = null;
    /**
     * How the engine navigates through pass points.
     */
    public static int passPointNavMode = 0;

    public static String getChannel() {
        return channelName;
    }

    public static void setChannel(String channel) {
        channelName = channel;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setStartPoint(LatLng point) {
        startPoint = point;
    }

    public static String getOsVersionTag() {
        // The tag is built on the first call only and cached in osVersion; later calls return the
        // same string even if the OS version reported by HWSystem changes.
        if (osVersion == null) {
            osVersion = "A" + HWSystem.getOSVersion();
        }
        return osVersion;
    }
}
