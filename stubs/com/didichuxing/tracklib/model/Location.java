// Stands in for the track SDK's Location (com.didichuxing.tracklib.model): one fix as the tracker gets it,
// its speed in metres a second.
package com.didichuxing.tracklib.model;

public class Location implements TimeStampData {
    private final double latitude;
    private final double longitude;
    private final float msSpeed;
    private final float accuracy;
    private final float bearing;
    private final long timeStamp;

    public Location(double latitude, double longitude, float msSpeed, float accuracy, float bearing, long timeStamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.msSpeed = msSpeed;
        this.accuracy = accuracy;
        this.bearing = bearing;
        this.timeStamp = timeStamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getMSSpeed() {
        return msSpeed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }
}
