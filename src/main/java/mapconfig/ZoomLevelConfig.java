/*
 * Reads the minimum and maximum zoom levels for the recommendation and fence map layers from
 * remote toggles. readZoomLevel fetches a string field and parses it as an integer, falling back
 * to the given default; the four accessors only choose the key, field name and default.
 */
package mapconfig;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public class ZoomLevelConfig {

    /**
     * 全局推荐信息地图缩放等级控制 key
     */
    public static final String RECOMMEND_ZOOM_KEY = "xmap_zoom_level_for_recommend";
    /**
     * 全局围栏信息地图缩放等级控制 key
     */
    public static final String FENCE_ZOOM_KEY = "xmap_zoom_level_for_fence";

    /**
     * Fallback bounds, used when the remote value is absent or does not parse as an integer.
     */
    public final static int FENCE_MIN_ZOOM = 8;
    public final static int FENCE_MAX_ZOOM = 21;
    public final static int RECOMMEND_MIN_ZOOM = 10;
    public final static int RECOMMEND_MAX_ZOOM = 21;


    public static int readZoomLevel(String key, String field, int def) {
        String cfg = "";
        IToggle toggle = Apollo.sixjwfwrjtil(key);
        if (toggle.sixydjlkwu()) {
            IExperiment exp = toggle.sixypkip();
            if (null != exp) {
                cfg = exp.sixowfuhcf(field, String.valueOf(def));
            }
        }
        // When no experiment value was read, cfg is still the empty string, parseInt throws and
        // def is returned; a value such as "12a" also yields def.
        try {
            return Integer.parseInt(cfg);
        } catch (Exception e) {
            return def;
        }
    }


    public static int recommendMaxZoom() {
        return readZoomLevel(RECOMMEND_ZOOM_KEY, "android_end", RECOMMEND_MAX_ZOOM);
    }

    public static int fenceMaxZoom() {
        return readZoomLevel(FENCE_ZOOM_KEY, "android_end", FENCE_MAX_ZOOM);
    }

    public static int fenceMinZoom() {
        return readZoomLevel(FENCE_ZOOM_KEY, "android_start", FENCE_MIN_ZOOM);
    }

    public static int recommendMinZoom() {
        return readZoomLevel(RECOMMEND_ZOOM_KEY, "android_start", RECOMMEND_MIN_ZOOM);
    }

}
