/*
 * Static slot for the client that takes GPS samples.
 */
package jolt;

import joltmodel.GpsData;

/**
 * Holds the jolt client that takes the GPS stream; null until the host sets one.
 */
public final class JoltManager {

    public interface JoltClient {
        void updateGpsData(GpsData data);
    }

    /**
     * Volatile and public, so readers should load it once into a local and check that for null.
     */
    public static volatile JoltClient joltClient;
}
