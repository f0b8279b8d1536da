/*
 * Static geometry helpers for map coordinates: tolerant and exact point comparison, distance
 * between two points on a sphere, and a coordinate-system label chosen by map vendor.
 * distanceBetween passes the map SDK's LatLng to the raw-number distance method, and
 * isSamePoiLocation builds LatLngs from POI base info for the exact comparison.
 */
package app.map;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.RpcPoi;

public class GeoUtils {
  /**
   * Scales the central angle from haversineDistance into a distance; it is public and non-final,
   * so reassigning it changes every later result.
   */
  public static double earthRadius = 6.3706935E6D;
  public static double degToRad = 0.01745329252D;

  public static boolean isNearlySameLatLng(LatLng lnt1, LatLng lnt2) {
    return lnt1 != null && lnt2 != null && isNearlyEqual(lnt1.latitude, lnt2.latitude) && isNearlyEqual(lnt1.longitude, lnt2.longitude);
  }

  public static double haversineDistance(double lng1, double lat1, double lng2, double lat2) {
    // Cosine of the central angle by the spherical law of cosines; identical points give sin²+cos²
    // = 1, so acos yields 0.
    double v = Math.sin(lat1 * degToRad) * Math.sin(lat2 * degToRad) + Math.cos(lat1 * degToRad) * Math.cos(lat2 * degToRad) * Math.cos(lng1 * degToRad - lng2 * degToRad);
    // Rounding can push v just past ±1, where Math.acos returns NaN, so it is clamped first.
    if (v > 1) {
      v = 1;
    }
    if (v < -1) {
      v = -1;
    }
    return earthRadius * Math.acos(v);
  }

  public static boolean isNearlyEqual(double a, double b) {
    // The tolerance applies to each coordinate separately, so points 0.00002 degrees apart in
    // latitude alone are not nearly equal.
    return Math.abs(a - b) <= 1.0E-5f;
  }

  public static String getCoordinateSystem(MapVendor vendor) {
    // Any vendor other than GOOGLE, including null, gets "gcj02".
    return vendor == MapVendor.GOOGLE ? "wgs84" : "gcj02";
  }

  public static boolean isSameLatLng(LatLng cachePoint, LatLng point) {
    return cachePoint != null && point != null && cachePoint.latitude == point.latitude && cachePoint.longitude == point.longitude;
  }

  public static boolean isSamePoiLocation(RpcPoi poi, RpcPoi rpcPoi) {
    // Base info validity is checked on each POI before its base_info is read, and the final
    // comparison is exact, not tolerant.
    return poi != null && poi.isBaseInfoValid() && rpcPoi != null && rpcPoi.isBaseInfoValid() && isSameLatLng(new LatLng(poi.base_info.lat, poi.base_info.lng), new LatLng(rpcPoi.base_info.lat, rpcPoi.base_info.lng));
  }

  /**
   * haversineDistance for the map SDK's LatLng, in metres.
   */
  public static double distanceBetween(com.didi.map.outer.model.LatLng a, com.didi.map.outer.model.LatLng b) {
    // haversineDistance takes longitude first; a null argument throws NullPointerException.
    return haversineDistance(a.longitude, a.latitude, b.longitude, b.latitude);
  }
}
