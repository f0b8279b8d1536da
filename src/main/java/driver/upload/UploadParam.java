/*
 * Holds one location and device report as plain public fields, filled through the nested builder.
 * Callers set values with chained setters on UploadParamBuilder and then call build. build passes
 * the builder to the constructor, which copies each builder field into a new UploadParam.
 */
package driver.upload;

import java.util.List;

public class UploadParam {

    /**
     * 平台
     */
    public String platform = "Android";

    /**
     * 手机型号
     */
    public String phoneModel;

    /**
     * 当前客户端版本号
     */
    public String appVersion;

    /**
     * 系统版本号
     */
    public int osVersion;

    /**
     * 设备id
     */
    public String deviceId;

    /**
     * 订单id
     */
    public String orderId;


    /**
     * Filled through setDriverId and copied by the constructor like the other string ids.
     */
    public String driverId;

    /**
     * 城市id
     */
    public String cityId;

    /**
     * 世界时
     */
    public long timestamp;

    /**
     * 坐标类型
     */
    public int coordType;

    /**
     * 定位时间
     */
    public long locTime;

    /**
     * gps时间
     */
    public long gpsTime;

    /**
     * 发送时间
     */
    public long sendTime;

    /**
     * 附加信息
     */
    public String extra;

    /**
     * 待经过道路id
     */
    public List<Integer> routeIds;

    /**
     * 经过道路Id
     */
    public List<Integer> tripIds;

    /**
     * 定位精度
     */
    public float accuracy;

    /**
     * 纬度
     */
    public double latitude;

    /**
     * 经度
     */
    public double longitude;

    /**
     * 航向角
     */
    public float bearing;

    /**
     * 速度
     */
    public float speed;

    /**
     * 司机token
     */
    public String token;

    /**
     * 本次导航session
     */
    public String sessionId;

    /**
     * 上报位置网络质量
     */
    public int netType;

    /**
     * 上报位置结果来源
     */
    public int source;

    /**
     * 推送渠道标识
     */
    public String channel;


    /**
     * Mutable staging object. Every field starts at its Java default (null, 0 or 0.0), and each
     * setter returns the builder so calls can chain. Fields that are never set reach the built
     * object with those defaults.
     */
    public static class UploadParamBuilder {
        public String phoneModel;
        public String appVersion;
        public int osVersion;
        public String deviceId;
        public String orderId;
        public String driverId;
        public String cityId;
        public long timestamp;
        public int coordType;
        public long locTime;
        public long gpsTime;
        public long sendTime;
        public String extra;

        /**
         * The two id lists are stored as given, not copied. The builder and every object built
         * from it share the same list instances, so a change the caller makes to a list after
         * build shows through all of them.
         */
        public List<Integer> routeIds;
        public List<Integer> tripIds;
        public float accuracy;
        public double latitude;
        public double longitude;
        public float bearing;
        public float speed;
        public String token;
        public String sessionId;
        public int netType;
        public int source;
        public String channel;

        /**
         * Each setter only assigns its argument and returns this. No input is checked, so null
         * strings, empty lists or out-of-range numbers pass through unchanged.
         */
        public UploadParamBuilder setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
            return this;
        }

        public UploadParamBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public UploadParamBuilder setOsVersion(int osVersion) {
            this.osVersion = osVersion;
            return this;
        }


        public UploadParamBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public UploadParamBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public UploadParamBuilder setDriverId(String driverId) {
            this.driverId = driverId;
            return this;
        }

        public UploadParamBuilder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        /**
         * The four time fields are longs taken exactly as given, and none is filled from the
         * clock. A time that is never set builds as 0.
         */
        public UploadParamBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public UploadParamBuilder setCoordType(int coordType) {
            this.coordType = coordType;
            return this;
        }

        public UploadParamBuilder setLocTime(long locTime) {
            this.locTime = locTime;
            return this;
        }

        public UploadParamBuilder setGpsTime(long gpsTime) {
            this.gpsTime = gpsTime;
            return this;
        }

        public UploadParamBuilder setSendTime(long sendTime) {
            this.sendTime = sendTime;
            return this;
        }

        public UploadParamBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public UploadParamBuilder setRouteIds(List<Integer> routeIds) {
            this.routeIds = routeIds;
            return this;
        }

        public UploadParamBuilder setTripIds(List<Integer> tripIds) {
            this.tripIds = tripIds;
            return this;
        }

        public UploadParamBuilder setAccuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        /**
         * Latitude and longitude are doubles, while accuracy, bearing and speed are floats. The
         * constructor copies them without any conversion.
         */
        public UploadParamBuilder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public UploadParamBuilder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public UploadParamBuilder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }

        public UploadParamBuilder setBearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public UploadParamBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public UploadParamBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public UploadParamBuilder setNetType(int netType) {
            this.netType = netType;
            return this;
        }

        public UploadParamBuilder setSource(int source) {
            this.source = source;
            return this;
        }

        public UploadParamBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Each call builds a new UploadParam from the builder's current state, so one builder can
         * produce several objects. A later set call affects only objects built after it, except
         * through the shared lists.
         */
        public UploadParam build() {
            return new UploadParam(this);
        }
    }

    /**
     * Copies every builder field one by one. platform has no builder counterpart, so it keeps its
     * initializer value on every built object.
     */
    public UploadParam(UploadParamBuilder builder) {
        phoneModel = builder.phoneModel;
        appVersion = builder.appVersion;
        osVersion = builder.osVersion;
        deviceId = builder.deviceId;
        orderId = builder.orderId;
        driverId = builder.driverId;
        cityId = builder.cityId;
        timestamp = builder.timestamp;
        coordType = builder.coordType;
        locTime = builder.locTime;
        gpsTime = builder.gpsTime;
        sendTime = builder.sendTime;
        // Lists are assigned by reference here too, so the built object holds the caller's list
        // and not a copy of it.
        routeIds = builder.routeIds;
        tripIds = builder.tripIds;
        accuracy = builder.accuracy;
        latitude = builder.latitude;
        longitude = builder.longitude;
        bearing = builder.bearing;
        speed = builder.speed;
        token = builder.token;
        sessionId = builder.sessionId;
        netType = builder.netType;
        source = builder.source;
        channel = builder.channel;
        // extra is copied last, out of declaration order. This does not change the result, because
        // each assignment is independent of the others.
        extra = builder.extra;
    }
}
