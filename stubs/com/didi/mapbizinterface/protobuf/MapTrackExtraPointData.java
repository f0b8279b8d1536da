// Stands in for the map business SDK's protobuf message MapTrackExtraPointData
// (com.didi.mapbizinterface.protobuf): the map-matching data kept with a track point (matched link
// and position), a Wire message.
package com.didi.mapbizinterface.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MapTrackExtraPointData extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long link_id;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double match_lat;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double match_lng;

    private MapTrackExtraPointData(Builder builder) {
        this.link_id = builder.link_id;
        this.match_lat = builder.match_lat;
        this.match_lng = builder.match_lng;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MapTrackExtraPointData)) return false;
        MapTrackExtraPointData o = (MapTrackExtraPointData) other;
        return equals(link_id, o.link_id) && equals(match_lat, o.match_lat) && equals(match_lng, o.match_lng);
    }

    @Override
    public int hashCode() {
        // The 37-based formula matches Wire's generated code, but the hash is worked out again on
        // each call instead of being kept in the message's hashCode field.
        int result = link_id != null ? link_id.hashCode() : 0;
        result = result * 37 + (match_lat != null ? match_lat.hashCode() : 0);
        return result * 37 + (match_lng != null ? match_lng.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<MapTrackExtraPointData> {
        public Long link_id;
        public Double match_lat;
        public Double match_lng;

        public Builder() {
        }

        public Builder(MapTrackExtraPointData message) {
            super(message);
            if (message == null) return;
            this.link_id = message.link_id;
            this.match_lat = message.match_lat;
            this.match_lng = message.match_lng;
        }

        public Builder link_id(Long link_id) {
            this.link_id = link_id;
            return this;
        }

        public Builder match_lat(Double match_lat) {
            this.match_lat = match_lat;
            return this;
        }

        public Builder match_lng(Double match_lng) {
            this.match_lng = match_lng;
            return this;
        }

        @Override
        public MapTrackExtraPointData build() {
            return new MapTrackExtraPointData(this);
        }
    }
}
