/*
 * Registers one SensorEventListener for every sensor type given at construction that the device
 * has, and unregisters it from all sensors at once. The system SensorManager is fetched from the
 * app context on every call.
 */
package sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.didi.sdk.business.api.AppProvider;

/**
 * Registers the VDR sensor listeners with the system's SensorManager for the sensor types it
 * was made with (the shared instance: accelerometer and gyroscope), at game rate.
 */
public class VDRSensorManager {

    private static final VDRSensorManager INSTANCE =
            new VDRSensorManager(new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE});

    private final int[] sensorTypes;

    /**
     * The array is kept by reference, not copied.
     */
    public VDRSensorManager(int[] sensorTypes) {
        this.sensorTypes = sensorTypes;
    }

    public static VDRSensorManager getInstance() {
        return INSTANCE;
    }

    private static SensorManager sensorManager() {
        return (SensorManager) AppProvider.get().getAppContext().getSystemService(android.content.Context.SENSOR_SERVICE);
    }

    /** Throws when the device has none of the sensor types. */
    public void registerListener(SensorEventListener listener) {
        SensorManager manager = sensorManager();
        boolean registered = false;
        for (int type : sensorTypes) {
            Sensor sensor = manager.getDefaultSensor(type);
            if (sensor != null) {
                // One successful registration is enough, and missing sensors are skipped. For
                // example, a device without a gyroscope registers the accelerometer only and does
                // not throw.
                registered |= manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
        if (!registered) {
            throw new IllegalStateException("no VDR sensor on this device");
        }
    }

    public void unregisterListener(SensorEventListener listener) {
        // The one-argument form removes the listener from every sensor it was registered for.
        sensorManager().unregisterListener(listener);
    }
}
