// Stands in for the track SDK's TimeStampData (com.didichuxing.tracklib.model): data that carries its time.
package com.didichuxing.tracklib.model;

public interface TimeStampData {
    /** Milliseconds since the epoch. */
    long getTimeStamp();
}
