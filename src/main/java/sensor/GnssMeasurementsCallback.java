/*
 * Receives each measurement event's toString text, on the main thread through GnssDataManager.
 */
package sensor;

/**
 * Told each batch of raw GNSS measurements, as text.
 */
public interface GnssMeasurementsCallback {
    void onMeasurements(String eventArgs);
}
