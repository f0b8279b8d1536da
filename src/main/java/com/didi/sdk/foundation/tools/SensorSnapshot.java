/*
 * Copies six floats out of the two arrays at construction, so later changes to those arrays leave
 * the snapshot unchanged, and it offers no setters. Each array must hold at least three values, or
 * the constructor throws ArrayIndexOutOfBoundsException; a null array throws NullPointerException.
 */
package com.didi.sdk.foundation.tools;

/**
 * The accelerometer and orientation readings taken together at one moment.
 */
public final class SensorSnapshot {

    private final float accelerometerX;
    private final float accelerometerY;
    private final float accelerometerZ;
    private final float orientationYaw;
    private final float orientationRoll;
    private final float orientationPitch;

    public SensorSnapshot(float[] accelerometer, float[] orientation) {
        this.accelerometerX = accelerometer[0];
        this.accelerometerY = accelerometer[1];
        this.accelerometerZ = accelerometer[2];
        // The orientation array is read as yaw, pitch and roll at indices 0, 1 and 2; pitch comes
        // from index 1 even though the roll field is declared first.
        this.orientationYaw = orientation[0];
        this.orientationPitch = orientation[1];
        this.orientationRoll = orientation[2];
    }

    public float getAccelerometerX() {
        return accelerometerX;
    }

    public float getAccelerometerY() {
        return accelerometerY;
    }

    public float getAccelerometerZ() {
        return accelerometerZ;
    }

    public float getOrientationYaw() {
        return orientationYaw;
    }

    public float getOrientationRoll() {
        return orientationRoll;
    }

    public float getOrientationPitch() {
        return orientationPitch;
    }
}
