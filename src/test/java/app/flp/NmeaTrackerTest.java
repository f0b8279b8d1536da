/*
 * Feeds NMEA sentences to NmeaTracker and checks two rules. HDOP is reported from the GGA sentence
 * only while the current location matches that sentence's position, and the sentence history is
 * capped, with the oldest entries dropped first.
 */
package app.flp;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coordinate.CoordinateConverter;

@RunWith(RobolectricTestRunner.class)
public class NmeaTrackerTest {

    private static final String GGA = "$GPGGA,012345.00,4000.0000,N,11618.0000,E,1,08,1.3,50.0,M,0.0,M,,*5B";

    /**
     * The GGA position 4000.0000 N, 11618.0000 E is 40° and 116°18', that is 116.3°. It is
     * converted the same way the tracker's location would be, with longitude first in both the
     * arguments and the result.
     */
    private static Location convertedFix() {
        double[] gcj = CoordinateConverter.convert(116.3, 40.0);
        Location location = new Location("gps");
        location.setLongitude(gcj[0]);
        location.setLatitude(gcj[1]);
        return location;
    }

    @Test
    public void hdopOfTheGgaAtTheLastFix() {
        NmeaTracker tracker = new NmeaTracker(null);
        // A non-GGA sentence is fed as well, so the reported HDOP has to come from the GGA one.
        tracker.onNmea("$GPGSV,3,1,11*70", 1L);
        tracker.onNmea(GGA, 2L);
        tracker.setLocation(convertedFix());

        assertEquals(1.3f, tracker.getHdop(), 0f);

        // Moving the latitude by 0.001° (about 111 m) breaks the match with the GGA position, so
        // getHdop falls back to -1.
        Location elsewhere = convertedFix();
        elsewhere.setLatitude(elsewhere.getLatitude() + 0.001);
        tracker.setLocation(elsewhere);
        assertEquals(-1f, tracker.getHdop(), 0f);
    }

    @Test
    public void keepsTheLatestFiveSentences() {
        NmeaTracker tracker = new NmeaTracker(null);
        // Seven sentences stamped 0 to 6 leave the last five, 2 to 6, so the oldest one kept has
        // timestamp 2.
        for (int i = 0; i < 7; i++) {
            tracker.onNmea(GGA, i);
        }
        assertEquals(NmeaTracker.MAX_NMEA_MESSAGES, tracker.nmeaMessages.size());
        assertEquals(2L, tracker.nmeaMessages.get(0).getTimestamp());
    }
}
