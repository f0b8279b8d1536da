/*
 * Helpers for validating and choosing coordinates from the last known device location, comparing
 * calendar days, converting full-width characters, and throttling repeated calls. The two throttle
 * checks each keep their own static timestamp shared by every caller in the process.
 */
package app.driving;

import android.content.Context;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

import java.util.Date;

public class LocationUtils {

    /**
     * Updated only when a check returns false, so each marks the start of the current window, not
     * the latest call.
     */
    public static long lastShortCheckMillis;
    public static long lastLongCheckMillis;

    public static boolean isInvalidLatLng(LatLng latLng) {
        return latLng == null || !CoordinateUtils.isValidCoordinate(latLng.latitude, latLng.longitude);
    }

    // 优先使用当前定位，定位不可靠时仅在默认坐标无效时使用
    public static LatLng getLocationOrDefault(Context context, LatLng defaultLatLng) {
        LatLng locationLatLng;
        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        // When there is no fix or its coordinates are invalid, defaultLatLng is returned as given,
        // even if it is null or invalid itself.
        return location == null || isInvalidLatLng(locationLatLng = new LatLng(location.getLatitude(), location.getLongitude())) || (!location.isReliable() && !isInvalidLatLng(defaultLatLng)) ? defaultLatLng : locationLatLng;
    }

    public static boolean isSameDay(long referenceTime) {
        Date referenceDate = new Date(referenceTime);
        Date currentDate = new Date();
        // Compares year, month and day of month in the default time zone, so 23:59 and 00:01 of
        // the next day count as different days.
        return referenceDate.getYear() == currentDate.getYear()
                && referenceDate.getMonth() == currentDate.getMonth()
                && referenceDate.getDate() == currentDate.getDate();
    }

    // 全角转半角
    public static String toHalfWidth(String input) {
        char[] charArray = input.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            char currentChar = charArray[i];
            if (currentChar == '\u3000') {
                charArray[i] = ' ';
            } else if (currentChar > '\uff00' && currentChar < '\uff5f') {
                charArray[i] = (char) (currentChar - 65248);
            }
        }
        return new String(charArray);
    }

    public static LatLng getValidLocation(Context context) {
        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (location == null) {
            return null;
        }
        LatLng result = new LatLng(location.getLatitude(), location.getLongitude());
        if (isInvalidLatLng(result)) {
            return null;
        }
        return result;
    }

    public static boolean isCalledWithin1s() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastShortCheckMillis;
        // A zero or negative difference, such as a second call in the same millisecond or a clock
        // moved back, counts as outside the window. With calls every 500 ms, results run false,
        // true, false (difference exactly 1000), true.
        if (0 < timeDiff && timeDiff < 1000) {
            return true;
        }
        lastShortCheckMillis = currentTime;
        return false;
    }

    public static boolean isCalledWithin8s() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastLongCheckMillis;
        // Same rule with an 8000 ms window and its own timestamp, so the two checks never affect
        // each other.
        if (0 < timeDiff && timeDiff < 8000) {
            return true;
        }
        lastLongCheckMillis = currentTime;
        return false;
    }
}
