/*
 * Server reply listing splash entities. isValid is false for a null or empty list, and each
 * entity's time segments decide when it may show.
 */
package com.peltelin.driver.splash.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The splash pictures the server offers, each with the time segments it may show in.
 */
public class SplashResponse extends BaseNetResponse {

    public ArrayList<Entity> entities;

    public boolean isValid() {
        return entities != null && !entities.isEmpty();
    }

    public static class Entity {
        public String imageUrl;
        public String md5;
        public String logData;
        public List<TimeSegment> timeSegments;

        public String getMd5() {
            return md5;
        }

        public static class TimeSegment {
            /** Seconds since the epoch. */
            public long startTime;
            public long endTime;

            public boolean isActiveAt(long timeSecond) {
                // The range is half-open: start 100 and end 200 accept 100 and 199 but not 200, so
                // back-to-back segments never overlap.
                return timeSecond >= startTime && timeSecond < endTime;
            }
        }
    }
}
