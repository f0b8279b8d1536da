/*
 * Room entity for the track table, where each row is one location sample tagged with a phone
 * string. Three embedded groups are flattened into its columns: the location fix, the sensor
 * readings and the order data. Static factories fill each group from a live source: a
 * DIDILocation, a SensorSnapshot, or the order module's current order. The extra point data column
 * holds a protobuf type and needs a Room type converter to be stored.
 */
package com.didi.sdk.business.core.locationreport.db;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.didi.sdk.foundation.tools.SensorSnapshot;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import appcontext.AppContextProvider;
import servingorder.ServingOrderInfo;

@Entity(tableName = "track")
public final class Track {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ORDER   = 1;
    /**
     * TYPE_NONE is an alias of TYPE_DEFAULT, so both equal 0 and a stored value cannot tell them
     * apart.
     */
    public static final int TYPE_NONE    = TYPE_DEFAULT;

    public Track() {
    }

    /**
     * Boxed Long so a new row can leave it null, which makes Room assign the autoincrement id on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long primaryId;

    @ColumnInfo(name = "phone")
    public String phone;

    /**
     * Embedded columns are added to the track table with no prefix, so column names must stay
     * distinct across LocationData, SensorData and OrderData.
     */
    @Embedded
    public LocationData location;

    @Embedded
    public SensorData   sensor;

    @Embedded
    public OrderData    order;

    @ColumnInfo(name = "map_extra_point_data")
    public MapTrackExtraPointData mapExtraPointData;

    public static final class LocationData {

        @ColumnInfo(name = "lat")
        public double latitude;

        @ColumnInfo(name = "lng")
        public double longitude;

        @ColumnInfo(name = "timestamp")
        public long timestamp;

        @ColumnInfo(name = "accuracy")
        public double accuracy;

        @ColumnInfo(name = "speed")
        public double speed;

        @ColumnInfo(name = "direction")
        public double direction;

        @ColumnInfo(name = "provider")
        public String provider;

        /**
         * Returns null for a null location, so callers must check before assigning the result to
         * Track.location.
         */
        public static LocationData fromDidiLocation(DIDILocation loc) {
            if (loc == null) {
                return null;
            }

            LocationData data = new LocationData();
            data.latitude   = loc.getLatitude();
            data.longitude  = loc.getLongitude();
            data.timestamp  = loc.getTime();
            data.accuracy   = loc.getAccuracy();
            data.speed      = loc.getSpeed();
            // Bearing in degrees is kept in the direction column.
            data.direction  = loc.getBearing();
            data.provider   = loc.getProvider();

            return data;
        }
    }

    public static final class SensorData {

        @ColumnInfo(name = "accelerometer_x")
        public float accelerometerX;

        @ColumnInfo(name = "accelerometer_y")
        public float accelerometerY;

        @ColumnInfo(name = "accelerometer_z")
        public float accelerometerZ;

        @ColumnInfo(name = "orientation_yaw")
        public float orientationYaw;

        @ColumnInfo(name = "orientation_roll")
        public float orientationRoll;

        @ColumnInfo(name = "orientation_pitch")
        public float orientationPitch;

        /**
         * Unlike fromDidiLocation there is no null check, so a null snapshot throws
         * NullPointerException.
         */
        public static SensorData fromSensor(SensorSnapshot sensor) {
            SensorData data = new SensorData();
            data.accelerometerX = sensor.getAccelerometerX();
            data.accelerometerY = sensor.getAccelerometerY();
            data.accelerometerZ = sensor.getAccelerometerZ();
            data.orientationYaw = sensor.getOrientationYaw();
            data.orientationRoll = sensor.getOrientationRoll();
            data.orientationPitch = sensor.getOrientationPitch();
            return data;
        }
    }

    /**
     * The fields are final, so Room rebuilds this object through the constructor; its parameter
     * names match the field names, which Room uses to map columns to arguments.
     */
    public static final class OrderData {

        @ColumnInfo(name = "order_status")
        public final int orderStatus;

        @ColumnInfo(name = "flag_carpool")
        public final int flagCarpool;

        @ColumnInfo(name = "track_id")
        public String trackId;

        public OrderData(int orderStatus, String trackId, int flagCarpool) {
            this.flagCarpool = flagCarpool;
            this.orderStatus = orderStatus;
            this.trackId     = trackId;
        }

        /**
         * Snapshots whatever order the order module holds at call time. With no current order the
         * result is status 0, carpool 0 and a null trackId. A carpool order gives flagCarpool 1
         * and takes its trackId from getCarpoolTrackId instead of getTrackId.
         */
        public static OrderData fromCurrentOrder() {
            ServingOrderInfo curr = AppContextProvider.getInstance().getOrderModule().getCurrentOrder();
            int status = 0;
            int carpool = 0;
            String trackId = null;
            if(curr != null){
                trackId = curr.isCarpool() ? curr.getCarpoolTrackId() : curr.getTrackId();
                carpool = curr.isCarpool()? 1 : 0;
                status  = curr.getOrderStatus();
            }
            return new OrderData(status, trackId, carpool);
        }
    }
}
