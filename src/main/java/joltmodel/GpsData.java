/*
 * A plain sample with public fields that default to zero.
 */
package joltmodel;

/**
 * One GPS sample for the jolt client: accuracy (m), bearing (degrees), speed (m/s) and time (ms).
 */
public class GpsData {
    public float accuracy;
    public float bearing;
    public float speed;
    public long timeStamp;
}
