/*
 * Builds one "[dump]" line from the reason and the fix's fields and hands it to LogHelper's shared
 * instance; nothing is kept, and the class is static only.
 */
package dump;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

/**
 * Records a fix that the output filter dropped, under the reason given, to the location log.
 */
public final class LocationDumper {

    private LocationDumper() {
    }

    public static void dump(String reason, DLocation location) {
        // location must not be null, since every field is read from it; a null reason prints as
        // "null".
        LogHelper.INSTANCE.log("[dump] " + reason + " lat=" + location.getLatitude() + " lng=" + location.getLongitude()
                + " acc=" + location.getAccuracy() + " bearing=" + location.getBearing() + " speed=" + location.getSpeed()
                + " time=" + location.getTime() + " provider=" + location.getProvider());
    }
}
