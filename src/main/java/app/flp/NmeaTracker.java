/*
 * Keeps the latest GGA NMEA sentences and the most recent reported location, and reports HDOP only
 * when both refer to the same position. onNmea filters incoming sentences into the shared
 * nmeaMessages list, while setLocation stores lastLocation separately. getHdop takes the newest
 * sentence, converts its latitude and longitude through CoordinateConverter and compares them with
 * lastLocation. It returns the sentence's HDOP only on a match and -1 in every other case. clear
 * empties both pieces of state.
 */
package app.flp;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import coordinate.CoordinateConverter;

import java.util.concurrent.CopyOnWriteArrayList;

public class NmeaTracker {
    public static final int MAX_NMEA_MESSAGES = 5;
    
    public Context context = null;
    /**
     * Holds only GGA sentences, limited by addMessage to the newest MAX_NMEA_MESSAGES.
     * Copy-on-write lets readers iterate or take snapshots without locking.
     */
    public CopyOnWriteArrayList<NmeaMessage> nmeaMessages = new CopyOnWriteArrayList<>();
    public Location lastLocation;

    public static class NmeaMessage {
        public long callbackTime;
        public long timestamp;
        public String message;

        public NmeaMessage(long callbackTime, long timestamp, String message) {
            this.callbackTime = callbackTime;
            this.timestamp = timestamp;
            this.message = message;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "NmeaMessage{callbackTime=" + callbackTime + ", timestamp=" + timestamp
                + ", message='" + message + '\'' + '}';
        }
    }

    public NmeaTracker(Context context) {
        this.context = context;
    }

    public void setLocation(Location location) {
        lastLocation = location;
    }

    /**
     * Removes the oldest entry before adding when 5 are held, so the list keeps the latest 5. The
     * check and the removal are two separate steps on a copy-on-write list.
     */
    public final void addMessage(CopyOnWriteArrayList<NmeaMessage> listNmeaMessages, String message, long timestamp) {
        if (listNmeaMessages.size() >= MAX_NMEA_MESSAGES) {
            listNmeaMessages.remove(0);
        }
        listNmeaMessages.add(new NmeaMessage(System.currentTimeMillis(), timestamp, message));
    }

    // Converts an NMEA ddmm.mmmm value to decimal degrees
    public final double nmeaToDegrees(double nmea) {
        // Example: 3114.5 gives deg = 31 and min = 14.5, so the result is 31 + 14.5/60 ≈
        // 31.241667. Integer division by 100 handles both two-digit latitude degrees and
        // three-digit longitude degrees.
        int deg = (int) (nmea / 100);
        double min = nmea - deg * 100;
        return deg + min / 60;
    }

    public void onNmea(String message, long timestamp) {
        if (message == null) {
            return;
        }
        // After the "$G" prefix, characters 3 to 5 of the first field give the sentence type:
        // "$GPGGA" and "$GNGGA" both yield "GGA". A first field shorter than six characters throws
        // inside the try, and the sentence is dropped without notice.
        if (!message.startsWith("$G")) {
            return;
        }
        try {
            String[] nmeaTypes = message.split(",");
            String type = nmeaTypes[0].substring(3, 6);
            if ("GGA".equals(type)) {
                addMessage(nmeaMessages, message, timestamp);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The lock is taken only here; no other method synchronizes, so it does not hold off
     * concurrent onNmea or setLocation calls.
     */
    public synchronized void clear() {
        nmeaMessages.clear();
        lastLocation = null;
    }

    public NmeaMessage getLastMessage() {
        // The size check and the index read both use one snapshot, so a removal by another thread
        // in between cannot push the index out of range.
        NmeaMessage[] snapshot = nmeaMessages.toArray(new NmeaMessage[0]);
        if (snapshot.length > 0) {
            return snapshot[snapshot.length - 1];
        }
        return null;
    }

    public float getHdop() {
        // The field is read once into a local, so a concurrent clear or setLocation cannot swap
        // the location partway through the method.
        Location location = lastLocation;
        NmeaMessage nmeaMessage = getLastMessage();
        if (nmeaMessage == null) {
            return -1;
        }
        String nmea = nmeaMessage.getMessage();
        if (location == null) {
            return -1;
        }
        try {
            // GGA field positions used below: 2 is latitude, 3 is N/S, 4 is longitude, 5 is E/W
            // and 8 is HDOP.
            String[] nmeaTypes = nmea.split(",");
            String lat = nmeaTypes[2];
            String lng = nmeaTypes[4];
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                return -1;
            }
            double latitude = nmeaToDegrees(Double.parseDouble(lat));
            double longitude = nmeaToDegrees(Double.parseDouble(lng));
            // An empty hemisphere field makes charAt(0) throw; the catch then ends the method with
            // -1.
            if ('S' == nmeaTypes[3].charAt(0)) {
                latitude = -latitude;
            }
            if ('W' == nmeaTypes[5].charAt(0)) {
                longitude = -longitude;
            }

            double trans[] = CoordinateConverter.convert(longitude, latitude);
            double wadLon = trans[0];
            double wadLat = trans[1];

            // Both axes must lie within 0.000001 degrees of lastLocation. A sentence for any other
            // position yields -1 even when it carries an HDOP.
            double eps = 0.000001;
            if (Math.abs(wadLat - location.getLatitude()) < eps
                    && Math.abs(wadLon - location.getLongitude()) < eps) {
                String hdop = nmeaTypes[8];
                if (!TextUtils.isEmpty(hdop)) {
                    return Float.parseFloat(hdop);
                }
            }
        } catch (Exception ignore) {
        }
        return -1;
    }
}
