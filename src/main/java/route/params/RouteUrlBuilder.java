/*
 * Builds a route request's query string by appending parameters to a caller-owned StringBuffer,
 * one parameter group per static method. The methods share no state beyond the public key prefixes
 * and the global flags they read. Endpoints and pass nodes get bare projected x,y for map type
 * 20001, and a ;;-separated record with name, coordinates and URL-encoded address for any other
 * type.
 */
package route.params;

import android.graphics.Point;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.StringUtil;
import com.didi.hawiinav.common.utils.LatLngProjection;
import com.didi.map.common.utils.MathBaseUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.navigation.Landmark;
import geo.GeoPointProjection;
import nav.PassNode;
import navigation.NavigationGlobal;
import routing.RouteFlags;

public class RouteUrlBuilder {

    /**
     * Each prefix carries its own leading &, so every append adds a whole parameter; being public
     * and not final, any code can change them for all later calls.
     */
    public static String startKey = "&start=";
    public static String destKey  = "&dest=";
    public static String condKey  = "&cond=";
    public static String srcKey   = "&src=";
    public static String dstKey   = "&dst=";
    public static String cKey     = "&c=";

    /**
     * Always sends cond=0, nohighway=1 and notoll=1; only the traffic flag varies, 0 when
     * NavigationGlobal.isGangAoTai() is true and 1 otherwise.
     */
    public static void appendTrafficOptions(StringBuffer sb) {
        if (NavigationGlobal.isGangAoTai()) {
            sb.append(condKey + "0&traffic=0");
        } else {
            sb.append(condKey + "0&traffic=1");
        }
        sb.append("&nohighway=1");
        sb.append("&notoll=1");
    }

    /**
     * Appends ddfp without URL encoding and only when non-empty; appendArgs below follows the same
     * rule.
     */
    public static void appendDdfp(StringBuffer sb, String ddfp) {
        if (!StringUtil.isEmpty(ddfp)) {
            sb.append("&ddfp=" + ddfp);
        }
    }

    /**
     * mt=0 is always written and the adsorb fields follow only for a positive length: 30 gives
     * &mt=0&reason=ph&adsorb_len=30, while 0 gives just &mt=0.
     */
    public static void appendAdsorbLen(StringBuffer sb, int adsorbLen) {
        sb.append("&mt=0");
        if (adsorbLen > 0) {
            sb.append("&reason=ph");
            sb.append("&adsorb_len=" + adsorbLen);
        }
    }

    public static void appendStartEndpoint(StringBuffer stringBuffer, Landmark landmark, int mapType) {
        // Map type 20001 sends only projected x,y under &src=, and other types send
        // 1;;name;;x,y;;;;;;address under &start=. Without a location, both fall back to 2;;;;;;
        // plus the address, so the address must then be non-null.
        if (mapType == 20001) {
            if (landmark.location == null) {
                // Asterisks are removed before encoding, so an address B*C is sent as BC.
                stringBuffer.append(srcKey + "2;;;;;;" + StringUtil.urlEncode(landmark.address.replaceAll("\\*", "")));
            } else {
                Point point = LatLngProjection.toPoint(landmark.location);
                stringBuffer.append(srcKey + point.x + "," + point.y);
            }
        } else {
            if (landmark.location == null) {
                stringBuffer.append(startKey + "2;;;;;;" + StringUtil.urlEncode(landmark.address.replaceAll("\\*", "")));
            } else {
                Point point = LatLngProjection.toPoint(landmark.location);
                // The name is inserted unencoded, and only the address is encoded: name A, point
                // (100,200) and address B give &start=1;;A;;100,200;;;;;;B.
                stringBuffer.append(startKey + "1" + ";;" + landmark.name + ";;"
                        + point.x + "," + point.y);
                stringBuffer.append(";;;;;;" + StringUtil.urlEncode(landmark.address.replaceAll("\\*", "")));
            }
        }
    }

    public static void appendArgs(StringBuffer sb, String args) {
        if (!StringUtil.isEmpty(args)) {
            sb.append("&args=" + args);
        }
    }

    /**
     * A positive adsorb length writes mt=0, the adsorb fields and yawPercent; otherwise mt=2 and
     * yawp=-1 are written and yawPercent is ignored.
     */
    public static void appendYawStatus(StringBuffer sb, int adsorbLen, int yawPercent) {
        if (adsorbLen > 0) {
            sb.append("&mt=0");
            sb.append("&reason=ph");
            sb.append("&adsorb_len=" + adsorbLen);
            sb.append("&yawp=" + yawPercent);
        } else {
            sb.append("&mt=2");
            sb.append("&yawp=-1");
        }
    }

    public static void appendCarStatus(StringBuffer sb, float angle, int carStatus, float speed) {
        // US symbols keep the decimal separator a dot on any device locale, and the 0.0 pattern
        // gives one decimal place, so angle 90 becomes 90.0.
        NumberFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        sb.append("&angle=" + df.format(angle));
        // Read from shared static state at call time, so the status field carries whatever
        // RouteFlags holds when the URL is built.
        String routeCond = RouteFlags.routeCond;
        sb.append("&status=" + carStatus + ";;" + routeCond + ";;" + df.format(speed));
        sb.append("&car_status=" + df.format(speed) + "," + df.format(angle) + "," + carStatus);
    }

    public static void appendPassNodes(StringBuffer stringBuffer, List<PassNode> nodes, int mapType) {
        if (nodes != null && nodes.size() != 0) {
            StringBuffer nodeBuffer = new StringBuffer();
            StringBuffer midTypes = new StringBuffer();
            String bound = "";
            for (int i = 0; i < nodes.size(); i++) {
                PassNode passNode = nodes.get(i);
                // Nodes that are null, have no landmark or fail isValidPosition are skipped
                // silently, and || is written only between accepted nodes.
                if (passNode != null && passNode.landmark != null && MathBaseUtil.isValidPosition(passNode.landmark.location)) {
                    Landmark landmark = passNode.landmark;
                    if (nodeBuffer.length() != 0) {
                        nodeBuffer.append("||");
                    }
                    // Under map type 20001, nodes add only coordinates, with no tag or bound, so
                    // passtag is then sent with an empty value.
                    if (mapType == 20001) {
                        if (landmark.location == null) {
                            nodeBuffer.append("2;;;;;;" + StringUtil.urlEncode(landmark.address.replaceAll("\\*", "")));
                        } else {
                            Point point = LatLngProjection.toPoint(landmark.location);
                            nodeBuffer.append(point.x + "," + point.y);
                        }
                    } else {
                        if (landmark.location == null) {
                            nodeBuffer.append("2;;;;;;" + StringUtil.urlEncode(landmark.address.replaceAll("\\*", "")));
                        } else {
                            Point point = LatLngProjection.toPoint(landmark.location);
                            nodeBuffer.append("1" + ";;" + landmark.name + ";;" + point.x + "," + point.y);
                            nodeBuffer.append(";;;;;;" + StringUtil.urlEncode(landmark.address.replaceAll("\\*", "")));
                        }
                        if (midTypes.length() == 0) {
                            midTypes.append(passNode.type);
                        } else {
                            // Tags are joined with ";", for example "1;0" for two nodes.
                            midTypes.append(";" + (int) passNode.type);
                        }
                        // nodes of type 1 add a bounding box (when both corners are set) and a scale
                        if (passNode.type == 1) {
                            // A node with both corners replaces any earlier bound text, and one
                            // without corners appends its scale to what is there: corners
                            // (1,2),(3,4) with scale 5, then a cornerless node with scale 6, give
                            // &bound=1,2;3,4&scale=5&scale=6.
                            if (passNode.startGeoPoint != null && passNode.endGeoPoint != null) {
                                Point point = GeoPointProjection.toPoint(passNode.startGeoPoint);
                                Point point2 = GeoPointProjection.toPoint(passNode.endGeoPoint);
                                bound = "&bound=" + point.x + "," + point.y + ";" + point2.x + "," + point2.y;
                            }
                            if (StringUtil.isEmpty(bound)) {
                                bound = "&scale=" + passNode.scale;
                            } else {
                                bound = bound + "&scale=" + passNode.scale;
                            }
                        }
                    }
                }
            }

            // Nothing is written when every node was skipped.
            if (nodeBuffer.length() > 0) {
                stringBuffer.append("&pass=" + nodeBuffer.toString());
                stringBuffer.append("&passtag=" + midTypes.toString());
                if (!StringUtil.isEmpty(bound)) {
                    stringBuffer.append(bound);
                }
            }
        } else {
            // Null and empty lists both reach this log line, though the message mentions only
            // null.
            HWLog.log("passNodeBug", "pass nodes == null");
        }
    }

    /**
     * Uses the &c= key and, unlike appendArgs and appendDdfp, URL-encodes the value.
     */
    public static void appendEncoded(StringBuffer sb, String encoded) {
        if (!StringUtil.isEmpty(encoded)) {
            sb.append(cKey + StringUtil.urlEncode(encoded));
        }
    }

    /**
     * Mirrors appendStartEndpoint, using &dst= for map type 20001 and &dest= otherwise, with the
     * same fallback and the same need for a non-null address.
     */
    public static void appendEndpoint(StringBuffer stringBuffer, Landmark landmark, int mapType) {
        if (mapType == 20001) {
            if (landmark.location == null) {
                stringBuffer.append(dstKey + "2;;;;;;" + StringUtil.urlEncode(landmark.address.replaceAll("\\*", "")));
            } else {
                Point point = LatLngProjection.toPoint(landmark.location);
                stringBuffer.append(dstKey + point.x + "," + point.y);
            }
        } else {
            if (landmark.location == null) {
                stringBuffer.append(destKey + "2;;;;;;" + StringUtil.urlEncode(landmark.address.replaceAll("\\*", "")));
            } else {
                Point point = LatLngProjection.toPoint(landmark.location);
                stringBuffer.append(destKey + "1" + ";;" + landmark.name + ";;"
                        + point.x + "," + point.y);
                stringBuffer.append(";;;;;;" + StringUtil.urlEncode(landmark.address.replaceAll("\\*", "")));
            }
        }
    }

}
