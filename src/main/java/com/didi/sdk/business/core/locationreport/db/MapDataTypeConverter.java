/*
 * Lets Room store MapTrackExtraPointData as a protobuf blob through Wire: toBytes serializes,
 * fromBytes parses back. A null value is written as an empty array, and reading an empty or null
 * array gives null, so a missing value comes back as null.
 */
package com.didi.sdk.business.core.locationreport.db;

import androidx.room.TypeConverter;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.squareup.wire.Wire;

public final class MapDataTypeConverter {

    private MapDataTypeConverter() {
    }

    @TypeConverter
    public static MapTrackExtraPointData fromBytes(byte[] byteArray) {
        if (byteArray == null || byteArray.length == 0) {
            return null;
        }
        Wire wire = new Wire();
        MapTrackExtraPointData extraPointData = null;
        // Any parse exception is swallowed, so a corrupt blob reads as null instead of failing the
        // query.
        try {
            extraPointData = wire.parseFrom(byteArray, MapTrackExtraPointData.class);
        } catch (Exception e){
        }
        return extraPointData;
    }

    @TypeConverter
    public static byte[] toBytes(MapTrackExtraPointData extraPointData) {
        if (extraPointData == null) {
            // An empty array is stored rather than SQL NULL, and fromBytes maps it back to null.
            return new byte[0];
        }
        return extraPointData.toByteArray();
    }
}
