// Stands in for the map SDK's protobuf message DriverStatus (com.didi.map.sdk.proto.driver): the
// driver's state that is reported every few seconds (who, which order and city, where, how fast,
// when), a Wire message.
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DriverStatus extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String driver_id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String order_id;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String city_id;
    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double lat;
    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double lng;
    @ProtoField(tag = 6, type = Message.Datatype.FLOAT)
    public final Float accuracy;
    @ProtoField(tag = 7, type = Message.Datatype.FLOAT)
    public final Float bearing;
    @ProtoField(tag = 8, type = Message.Datatype.FLOAT)
    public final Float speed;
    @ProtoField(tag = 9, type = Message.Datatype.INT64)
    public final Long loc_time;
    @ProtoField(tag = 10, type = Message.Datatype.INT64)
    public final Long timestamp;
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String token;

    private DriverStatus(Builder builder) {
        driver_id = builder.driver_id;
        order_id = builder.order_id;
        city_id = builder.city_id;
        lat = builder.lat;
        lng = builder.lng;
        accuracy = builder.accuracy;
        bearing = builder.bearing;
        speed = builder.speed;
        loc_time = builder.loc_time;
        timestamp = builder.timestamp;
        token = builder.token;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DriverStatus)) return false;
        DriverStatus o = (DriverStatus) other;
        return equals(driver_id, o.driver_id) && equals(order_id, o.order_id) && equals(city_id, o.city_id)
                && equals(lat, o.lat) && equals(lng, o.lng) && equals(accuracy, o.accuracy)
                && equals(bearing, o.bearing) && equals(speed, o.speed) && equals(loc_time, o.loc_time)
                && equals(timestamp, o.timestamp) && equals(token, o.token);
    }

    @Override
    public int hashCode() {
        // The hash comes from Arrays.hashCode, which multiplies by 31 and is worked out again on
        // each call. Wire's generated messages instead multiply by 37 and keep the result in the
        // message's transient hashCode field, so hash values here differ from the library's.
        return java.util.Arrays.hashCode(new Object[]{driver_id, order_id, city_id, lat, lng, accuracy,
                bearing, speed, loc_time, timestamp, token});
    }

    /**
     * This builder has no copy constructor that takes a DriverStatus, unlike Wire's generated
     * builders and MapTrackExtraPointData.Builder here. A message therefore cannot be rebuilt from
     * an existing one through this builder.
     */
    public static final class Builder extends Message.Builder<DriverStatus> {
        public String driver_id;
        public String order_id;
        public String city_id;
        public Double lat;
        public Double lng;
        public Float accuracy;
        public Float bearing;
        public Float speed;
        public Long loc_time;
        public Long timestamp;
        public String token;

        public Builder() {
        }

        public Builder driver_id(String driver_id) {
            this.driver_id = driver_id;
            return this;
        }

        public Builder order_id(String order_id) {
            this.order_id = order_id;
            return this;
        }

        public Builder city_id(String city_id) {
            this.city_id = city_id;
            return this;
        }

        public Builder lat(Double lat) {
            this.lat = lat;
            return this;
        }

        public Builder lng(Double lng) {
            this.lng = lng;
            return this;
        }

        public Builder accuracy(Float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder bearing(Float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder speed(Float speed) {
            this.speed = speed;
            return this;
        }

        public Builder loc_time(Long loc_time) {
            this.loc_time = loc_time;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        @Override
        public DriverStatus build() {
            return new DriverStatus(this);
        }
    }
}
