/*
 * Mutable value object for one pass point of an order. It holds the order id, odType, point type,
 * coordinates kept both as separate lat/lng doubles and as a LatLng, an optional circle index and
 * radius, and an address name. Setters and getters only assign and read; nothing validates values
 * or keeps the two coordinate forms in step. equals and hashCode use the same nine fields, so
 * instances behave as keys in hash collections only while those fields stay unchanged.
 */
package map.route;

import com.didi.common.map.model.LatLng;

import java.util.Objects;

public class PassPointInfo {

    /**
     * FLAG_NONE (-1) is the only negative value and is the default for circleIndex. Several names
     * share the same number: FLAG_DEFAULT and FLAG_ZERO are both 0, FLAG_ONE and FLAG_ALT_ONE are
     * both 1, and FLAG_TWO and FLAG_ALT_TWO are both 2. Code that compares against these values
     * cannot tell the paired names apart.
     */
    public static final int FLAG_NONE = -1;
    public static final int FLAG_DEFAULT = 0;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_ALT_ONE = 1;
    public static final int FLAG_ALT_TWO = 2;

    public double lng;

    public long orderId;

    public String pointAddressName;

    public int pointType;

    /**
     * Independent of the lat and lng fields; setLocation does not update them, and setLat or
     * setLng does not rebuild this LatLng.
     */
    public LatLng location;

    public int odType;

    public double lat;

    /**
     * -1 until setCircleIndex is called; circleRadius likewise stays 0 until it is set.
     */
    public int circleIndex = FLAG_NONE;

    public float circleRadius = 0;

    public void setPointAddressName(String pointAddressName) {
        this.pointAddressName = pointAddressName;
    }

    public void setCircleIndex(int circleIndex) {
        this.circleIndex = circleIndex;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setOdType(int odType) {
        this.odType = odType;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getPointType() {
        return pointType;
    }

    public int getCircleIndex() {
        return circleIndex;
    }

    public int getOdType() {
        return odType;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public String getPointAddressName() {
        return pointAddressName;
    }

    public LatLng getLocation() {
        return location;
    }

    public long getOrderId() {
        return orderId;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        // Prints the scalar fields and the address name; location is not included.
        return "DidiPassPointInfo{" +
                "orderId=" + orderId +
                ", odType=" + odType +
                ", pointType=" + pointType +
                ", lat=" + lat +
                ", lng=" + lng +
                ", circleIndex=" + circleIndex +
                ", circleRadius=" + circleRadius +
                ", pointAddressName='" + pointAddressName + '\'' +
                '}';
    }

    /**
     * Double.compare and Float.compare treat NaN as equal to NaN and treat 0.0 and -0.0 as
     * different. Objects.equals lets a null address name or null location match another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PassPointInfo that = (PassPointInfo) o;
        return orderId == that.orderId &&
                odType == that.odType &&
                pointType == that.pointType &&
                Double.compare(that.lat, lat) == 0 &&
                Double.compare(that.lng, lng) == 0 &&
                circleIndex == that.circleIndex &&
                Float.compare(that.circleRadius, circleRadius) == 0 &&
                Objects.equals(pointAddressName, that.pointAddressName) &&
                Objects.equals(location, that.location);
    }

    @Override
    public int hashCode() {
        // Built from the same nine fields as equals, so equal instances hash alike. Changing any
        // of them after the object is put in a HashSet or HashMap key leaves it unreachable there.
        return Objects.hash(orderId, odType, pointType, lat, lng, circleIndex, circleRadius, pointAddressName, location);
    }
}
