/*
 * Static switches and the validity time, held in volatile fields so that a write on one thread is
 * seen by readers on others.
 */
package logging;

/**
 * Location settings of the navigation utilities: the new location source is off by default, and a
 * fix counts as current for DEFAULT_VALID_SECONDS. Code or a test sets them.
 */
public final class LocationConfig {

    public static final int DEFAULT_VALID_SECONDS = 30;

    private static volatile boolean newLocationEnabled;
    /**
     * The value is stored as given, with no range check.
     */
    private static volatile int locationValidSeconds = DEFAULT_VALID_SECONDS;

    public static boolean isNewLocationEnabled() {
        return newLocationEnabled;
    }

    public static void setNewLocationEnabled(boolean enabled) {
        newLocationEnabled = enabled;
    }

    public static int getLocationValidSeconds() {
        return locationValidSeconds;
    }

    public static void setLocationValidSeconds(int seconds) {
        locationValidSeconds = seconds;
    }

    private static volatile boolean shieldVoice;

    /** Whether broadcasts are dropped while the voice assistant is active; off by default. */
    public static boolean shouldShieldVoice() {
        return shieldVoice;
    }

    public static void setShieldVoice(boolean shield) {
        shieldVoice = shield;
    }
}
