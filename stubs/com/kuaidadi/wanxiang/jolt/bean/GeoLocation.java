// Stands in for the jolt library's GeoLocation (com.kuaidadi.wanxiang.jolt.bean): a point and its time.
package com.kuaidadi.wanxiang.jolt.bean;

public class GeoLocation {
    public double latitude;
    public double longitude;
    public long timeStamp;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final GeoLocation geo = new GeoLocation();

        public Builder latitude(double latitude) {
            geo.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            geo.longitude = longitude;
            return this;
        }

        public Builder timeStamp(long timeStamp) {
            geo.timeStamp = timeStamp;
            return this;
        }

        public GeoLocation build() {
            return geo;
        }
    }
}
