/*
 * A fixed table filled once in the static block: getFloat("normal_maplevel") gives 17 and any
 * other key gives 0.
 */
package maputil;

import java.util.HashMap;
import java.util.Map;

/**
 * The map settings of the address pages: the zoom level a picked POI is shown at.
 */
public final class MapConfig {

    private static final Map<String, Float> FLOATS = new HashMap<>();

    static {
        FLOATS.put("normal_maplevel", 17f);
    }

    public static float getFloat(String key) {
        Float value = FLOATS.get(key);
        return value == null ? 0f : value;
    }
}
